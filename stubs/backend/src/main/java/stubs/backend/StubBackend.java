/*
 * StubBackend: a stand-in for the guest app's backend, which can't be had here. A small HTTP server (the JDK's
 * com.sun.net.httpserver) that answers the app's Retrofit endpoints (com/redmadrobot/evnovel/network/Api.kt and
 * ru/evnovel/guestapp/network/api/*.kt) under the same path shape as app/network/Environment.kt's address
 * (http://127.0.0.1:PORT/api/mobile/), in the wire format of the app's own DTOs (their Gson names) and with the
 * app's error bodies (NWError for v3, NWErrorV4 for v4, as InternalServerErrorConverter reads them).
 *
 * Every answer is computed from an in-memory store seeded from seed.json (beside this class) and from the request.
 * What the real service would send to a person (the SMS code, a call to the waiter, a tag sent to the POS) is logged
 * to stdout with the prefix "[stub-backend]"; lastSmsCode(phone) gives the same code to tests.
 *
 * Not part of the app: plain Java 11, used by the app's tests (test scope) and started by hand with main().
 */
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public final class StubBackend {

    public static final String PREFIX = "/api/mobile/";
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final DateTimeFormatter DT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter HM = DateTimeFormatter.ofPattern("HH:mm");
    private static final SecureRandom RND = new SecureRandom();

    private static HttpServer server;
    private static String baseUrl;
    private static StubBackend instance;

    private StubBackend() {
    }

    // ---------------------------------------------------------------------------------------------- start / stop

    /** Starts on any free port of 127.0.0.1 and returns the base URL for Retrofit (…/api/mobile/). */
    public static String start() {
        return start(0);
    }

    /** Starts on 127.0.0.1:port (0 = any free port) with a fresh store; returns the base URL for Retrofit. */
    public static synchronized String start(int port) {
        if (server != null) stop();
        try {
            instance = new StubBackend();
            instance.load();
            instance.routes();
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            server.createContext("/", instance::serve);
            server.start();
            baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + PREFIX;
            return baseUrl;
        } catch (IOException e) {
            throw new IllegalStateException("stub backend did not start", e);
        }
    }

    public static synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
        instance = null;
        baseUrl = null;
    }

    /** The base URL of the running server, or null. */
    public static synchronized String baseUrl() {
        return baseUrl;
    }

    /** The code that confirms a cash payment of this order, as told to the waiter (the log shows it), or null. */
    public static synchronized String waiterCode(String orderId) {
        if (instance == null) return null;
        synchronized (instance) {
            Order o = instance.orders.get(orderId);
            return o == null ? null : o.verifyCode;
        }
    }

    /** The last SMS code sent to this phone (as the SMS log shows it), or null. */
    public static synchronized String lastSmsCode(String phone) {
        if (instance == null) return null;
        synchronized (instance) {
            Sms s = instance.sms.get(normPhone(phone));
            return s == null ? null : s.code;
        }
    }

    /** What the guests sent about their orders and the service (order reviews, feedback), as JSON, oldest first. */
    public static synchronized List<String> feedbacks() {
        if (instance == null) return new ArrayList<>();
        synchronized (instance) {
            return instance.feedbacks.stream().map(GSON::toJson).collect(Collectors.toList());
        }
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        System.out.println("[stub-backend] serving " + start(port));
    }

    // ---------------------------------------------------------------------------------------------- store

    private JsonObject seed;
    private final Map<String, JsonObject> places = new LinkedHashMap<>();
    private final Map<Long, JsonObject> placesByAfisha = new LinkedHashMap<>();
    private final Map<String, JsonObject> networks = new LinkedHashMap<>();
    private final Map<String, JsonObject> loyalties = new HashMap<>();
    private final Map<Long, JsonObject> gifts = new LinkedHashMap<>();
    private final Map<String, JsonObject> coupons = new LinkedHashMap<>();
    private final Map<String, JsonObject> abonnements = new LinkedHashMap<>();
    private final Map<String, JsonObject> campaigns = new LinkedHashMap<>();
    private final Map<Long, JsonObject> compilations = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> tags = new LinkedHashMap<>();

    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, User> usersByPhone = new HashMap<>();
    private final Map<String, User> usersByToken = new HashMap<>();
    private final Map<String, Sms> sms = new HashMap<>();
    private final Map<String, Visit> visits = new LinkedHashMap<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final Map<String, Reservation> reservations = new LinkedHashMap<>();
    private final Map<String, String[]> referralLinks = new HashMap<>(); // linkId -> {campaignId, referrerUserId}
    private final List<JsonObject> feedbacks = new ArrayList<>();
    private int seq = 1000;

    static final class Sms { String code; int attempts = 3; }

    static final class User {
        String id, phone, token, pendingBinding;
        JsonObject profile = new JsonObject(), card, push;
        JsonArray agreements = new JsonArray();
        final Map<String, Wallet> wallets = new LinkedHashMap<>();
        final Map<String, String> favorites = new LinkedHashMap<>(); // afishaId -> timeCreated
        final List<UGift> gifts = new ArrayList<>();
        final List<UCoupon> coupons = new ArrayList<>();
        final List<UAbon> abonnements = new ArrayList<>();
        final Map<String, Integer> stamps = new HashMap<>();
        final Set<String> promoActivated = new LinkedHashSet<>();
        final Map<String, String> referrerLinks = new HashMap<>(); // campaignId -> linkId
        final Set<String> referredIn = new HashSet<>();
        final List<JsonObject> history = new ArrayList<>();
    }

    static final class Wallet { String networkId; int balance, accumulated; }

    static final class UGift { JsonObject gift; String campaignId, status = "active"; LocalDateTime expires; int stampIndex; }

    static final class UCoupon { JsonObject coupon; int balance; LocalDateTime expires; }

    static final class UAbon { JsonObject abon; int used; LocalDateTime expires; }

    static final class Item {
        long id;
        String name, splitUser;
        double qty;
        int price;
        JsonArray mods = new JsonArray();
        boolean paid;

        int total() {
            int unit = price;
            for (JsonElement m : mods) unit += m.getAsJsonObject().get("price").getAsInt() * intOr(m.getAsJsonObject(), "quantity", 1);
            return (int) Math.round(unit * qty);
        }
    }

    static final class Order {
        String id, placeId, table, waiter, chequeCode, userId, visitId, parentId, lastTx, verifyCode;
        String status = "ordering";
        int number, verifyAttempts = 3;
        List<Item> items = new ArrayList<>();
        Split split;
        JsonObject payResult, loyalty;

        int full() {
            return items.stream().mapToInt(Item::total).sum();
        }

        int toPay() {
            return items.stream().filter(i -> !i.paid).mapToInt(Item::total).sum();
        }
    }

    static final class Split { String root, invite; List<String> users = new ArrayList<>(); Map<String, String> subOrders = new HashMap<>(); }

    static final class Visit { String id, userId, placeId, table, orderId; int barcode; boolean open = true; }

    static final class Reservation { String id, userId, placeId, comment, status = "CREATED_DYNAMIC"; LocalDateTime time; int guests; }

    private void load() throws IOException {
        try (InputStream in = StubBackend.class.getResourceAsStream("seed.json")) {
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        for (JsonElement e : seed.getAsJsonArray("places")) {
            JsonObject p = e.getAsJsonObject();
            places.put(s(p, "id"), p);
            placesByAfisha.put(p.get("afishaId").getAsLong(), p);
        }
        for (JsonElement e : seed.getAsJsonArray("networks")) networks.put(s(e.getAsJsonObject(), "id"), e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("loyalty")) loyalties.put(s(e.getAsJsonObject(), "networkId"), e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("gifts")) gifts.put(e.getAsJsonObject().get("id").getAsLong(), e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("coupons")) coupons.put(s(e.getAsJsonObject(), "id"), e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("abonnements")) abonnements.put(s(e.getAsJsonObject(), "id"), e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("campaigns")) campaigns.put(s(e.getAsJsonObject(), "id"), e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("compilations")) compilations.put(e.getAsJsonObject().get("id").getAsLong(), e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("tags")) tags.put(e.getAsJsonObject().get("id").getAsInt(), e.getAsJsonObject());
    }

    private String newId(String prefix) {
        return prefix + "-" + (++seq);
    }

    // ---------------------------------------------------------------------------------------------- HTTP plumbing

    static final class ApiError extends RuntimeException {
        final int http, code;

        ApiError(int http, int code, String message) {
            super(message);
            this.http = http;
            this.code = code;
        }
    }

    static ApiError err(int http, int code, String message) {
        return new ApiError(http, code, message);
    }

    static ApiError bad(String message) {
        return new ApiError(400, 400, message);
    }

    static ApiError notFound(String what) {
        return new ApiError(404, 404, "Не найдено: " + what);
    }

    final class Req {
        final String method, path;
        final Headers headers;
        final Map<String, List<String>> query = new HashMap<>();
        final List<String> p = new ArrayList<>();
        JsonObject body = new JsonObject();

        Req(HttpExchange ex, String path) throws IOException {
            this.method = ex.getRequestMethod();
            this.path = path;
            this.headers = ex.getRequestHeaders();
            String raw = ex.getRequestURI().getRawQuery();
            if (raw != null) {
                for (String pair : raw.split("&")) {
                    if (pair.isEmpty()) continue;
                    int eq = pair.indexOf('=');
                    String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                    String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                    query.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
                }
            }
            byte[] bytes = ex.getRequestBody().readAllBytes();
            String type = String.valueOf(headers.getFirst("Content-Type"));
            if (type.startsWith("multipart/")) {
                readParts(new String(bytes, StandardCharsets.ISO_8859_1), type.substring(type.indexOf("boundary=") + 9));
            } else if (bytes.length > 0) {
                JsonElement b = JsonParser.parseString(new String(bytes, StandardCharsets.UTF_8));
                if (b.isJsonObject()) body = b.getAsJsonObject();
            }
        }

        /** Multipart parts: a JSON part goes into body under its name, a file part into files (its name and size). */
        final List<JsonObject> files = new ArrayList<>();

        private void readParts(String all, String boundary) {
            for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary.replace("\"", "")))) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0) continue;
                String head = part.substring(0, split), content = part.substring(split + 4).replaceAll("\r\n$", "");
                java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
                java.util.regex.Matcher file = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
                if (file.find()) {
                    files.add(o("name", file.group(1), "size", content.length()));
                } else if (name.find()) {
                    body.add(name.group(1), JsonParser.parseString(new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8)));
                }
            }
        }

        String p(int i) { return p.get(i); }

        String q(String n) {
            List<String> l = query.get(n);
            return l == null || l.isEmpty() || l.get(0).isEmpty() ? null : l.get(0);
        }

        List<String> qs(String n) { return query.getOrDefault(n, List.of()); }

        Integer qi(String n) {
            String v = q(n);
            try {
                return v == null ? null : Integer.valueOf(v);
            } catch (NumberFormatException e) {
                throw bad("Параметр " + n + " должен быть числом");
            }
        }

        Double qd(String n) {
            String v = q(n);
            try {
                return v == null ? null : Double.valueOf(v);
            } catch (NumberFormatException e) {
                throw bad("Параметр " + n + " должен быть числом");
            }
        }

        String b(String n) { return s(body, n); }

        String need(String n) {
            String v = body.has(n) ? b(n) : q(n);
            if (v == null || v.isEmpty()) throw bad("Не задан параметр " + n);
            return v;
        }

        /** The caller: the Token header first, then the userid header, then the given userId. */
        User user(String userId) {
            User u = optUser(userId);
            if (u == null) throw err(401, 555, "Требуется авторизация");
            return u;
        }

        User optUser(String userId) {
            String token = headers.getFirst("Token");
            if (token != null) {
                User u = usersByToken.get(token);
                if (u == null) throw err(401, 555, "Сессия устарела, войдите снова");
                return u;
            }
            String id = userId != null ? userId : headers.getFirst("userid");
            return id == null ? null : users.get(id);
        }

        User userQ() { return user(q("userId")); }

        User userB() { return user(b("userId")); }
    }

    interface Handler { Object handle(Req r); }

    static final class Route {
        final String method;
        final Pattern pattern;
        final Handler handler;

        Route(String method, String path, Handler handler) {
            this.method = method;
            this.pattern = Pattern.compile(path.replaceAll("\\{\\w+}", "([^/]+)"));
            this.handler = handler;
        }
    }

    private final List<Route> routes = new ArrayList<>();

    private void on(String method, String path, Handler h) {
        routes.add(new Route(method, path, h));
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        int status = 200;
        String out;
        boolean v4 = path.startsWith(PREFIX + "v4/");
        try {
            if (path.equals("/stub/card-form")) {
                cardForm(ex);
                return;
            }
            if (!path.startsWith(PREFIX)) throw err(404, 404, "Нет такого адреса: " + path);
            String rel = path.substring(PREFIX.length());
            Object result = null;
            boolean found = false;
            for (Route route : routes) {
                Matcher m = route.pattern.matcher(rel);
                if (!route.method.equals(ex.getRequestMethod()) || !m.matches()) continue;
                Req r = new Req(ex, rel);
                for (int i = 1; i <= m.groupCount(); i++) r.p.add(URLDecoder.decode(m.group(i), StandardCharsets.UTF_8));
                synchronized (this) {
                    result = route.handler.handle(r);
                }
                found = true;
                break;
            }
            if (!found) throw err(404, 404, "Нет метода " + ex.getRequestMethod() + " " + rel);
            out = result == null ? "{}" : GSON.toJson(result instanceof JsonElement ? (JsonElement) result : j(result));
        } catch (ApiError e) {
            status = e.http;
            out = GSON.toJson(v4 ? o("error", o("code", String.valueOf(e.code), "message", e.getMessage()))
                    : o("code", String.valueOf(e.code), "httpStatusCode", e.http, "message", e.getMessage(), "errorDescription", e.getMessage()));
        } catch (RuntimeException e) {
            status = 500;
            String msg = "Внутренняя ошибка: " + e;
            out = GSON.toJson(v4 ? o("error", o("code", "500", "message", msg)) : o("code", "500", "httpStatusCode", 500, "message", msg));
            log("error on " + path + ": " + e);
        }
        byte[] bytes = out.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    static void log(String s) {
        System.out.println("[stub-backend] " + s);
    }

    // ---------------------------------------------------------------------------------------------- JSON helpers

    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], j(kv[i + 1]));
        return o;
    }

    static JsonElement j(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof String) return new JsonPrimitive((String) v);
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object x : (Collection<?>) v) a.add(j(x));
            return a;
        }
        throw new IllegalArgumentException("not JSON: " + v);
    }

    static String s(JsonObject o, String n) {
        JsonElement e = o == null ? null : o.get(n);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int intOr(JsonObject o, String n, int def) {
        JsonElement e = o.get(n);
        return e == null || e.isJsonNull() ? def : e.getAsInt();
    }

    static double dbl(JsonObject o, String n) {
        JsonElement e = o.get(n);
        return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
    }

    static boolean bool(JsonObject o, String n) {
        JsonElement e = o.get(n);
        if (e == null || e.isJsonNull()) return false;
        JsonPrimitive p = e.getAsJsonPrimitive();
        return p.isBoolean() ? p.getAsBoolean() : p.isNumber() ? p.getAsInt() == 1 : "true".equalsIgnoreCase(p.getAsString());
    }

    static List<String> strs(JsonObject o, String n) {
        List<String> l = new ArrayList<>();
        if (o.has(n)) for (JsonElement e : o.getAsJsonArray(n)) l.add(e.getAsString());
        return l;
    }

    static <T> List<T> page(List<T> l, Integer limit, Integer offset) {
        int from = Math.min(l.size(), Math.max(0, offset == null ? 0 : offset));
        int to = limit == null ? l.size() : Math.min(l.size(), from + Math.max(0, limit));
        return new ArrayList<>(l.subList(from, to));
    }

    static String now() {
        return LocalDateTime.now().format(DT);
    }

    static String normPhone(String phone) {
        String d = phone == null ? "" : phone.replaceAll("\\D", "");
        if (d.length() == 11 && d.startsWith("8")) d = "7" + d.substring(1);
        if (d.length() == 10) d = "7" + d;
        return "+" + d;
    }

    static double distance(double lat1, double lon1, double lat2, double lon2) {
        double r = 6371000, dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * r * Math.asin(Math.sqrt(a));
    }

    static Double distance(JsonObject place, Double lat, Double lon) {
        return lat == null || lon == null ? null : Math.round(distance(lat, lon, dbl(place, "lat"), dbl(place, "lon")) * 10) / 10.0;
    }

    /** Places passing the filter, nearest first when a position is given (else by rating). */
    List<JsonObject> placesBy(Predicate<JsonObject> filter, Double lat, Double lon) {
        Comparator<JsonObject> order = lat != null && lon != null
                ? Comparator.comparingDouble(p -> distance(p, lat, lon))
                : Comparator.comparingDouble((JsonObject p) -> -dbl(p, "rating"));
        return places.values().stream().filter(filter).sorted(order).collect(Collectors.toList());
    }

    JsonObject place(String id) {
        JsonObject p = places.get(id);
        if (p == null) throw notFound("Заведение " + id);
        return p;
    }

    JsonObject placeByAfisha(long id) {
        JsonObject p = placesByAfisha.get(id);
        if (p == null) throw notFound("Заведение " + id);
        return p;
    }

    static boolean has(JsonObject place, String feature) {
        return strs(place, "features").contains(feature);
    }

    // ---------------------------------------------------------------------------------------------- views of places

    JsonObject currency() {
        return seed.getAsJsonObject("currency");
    }

    /** NWOpeningHours of a week: dayOfWeek 0 = Monday … 6 = Sunday, as the app reads them (the seed's closedDays: 1 = Monday). */
    JsonArray openingHours(JsonObject p) {
        JsonArray a = new JsonArray();
        List<String> closed = strs(p, "closedDays");
        JsonObject h = p.getAsJsonObject("hours");
        for (int d = 1; d <= 7; d++) {
            boolean c = closed.contains(String.valueOf(d));
            a.add(o("dayOfWeek", d - 1, "from", c ? null : s(h, "from"), "to", c ? null : s(h, "to"), "allDay", false, "closed", c,
                    "byAgreement", false, "untilLastVisitor", false));
        }
        return a;
    }

    List<String> formattedHours(JsonObject p) {
        String[] days = {"Пн", "Вт", "Ср", "Чт", "Пт", "Сб", "Вс"};
        List<String> closed = strs(p, "closedDays");
        JsonObject h = p.getAsJsonObject("hours");
        List<String> l = new ArrayList<>();
        for (int d = 1; d <= 7; d++) l.add(days[d - 1] + ": " + (closed.contains(String.valueOf(d)) ? "выходной" : s(h, "from") + "–" + s(h, "to")));
        return l;
    }

    List<JsonObject> placeTags(JsonObject p) {
        return strs(p, "tags").stream().map(t -> tags.get(Integer.valueOf(t))).collect(Collectors.toList());
    }

    List<String> tagNames(JsonObject p, String type) {
        return placeTags(p).stream().filter(t -> type.equals(s(t, "type"))).map(t -> s(t, "name")).collect(Collectors.toList());
    }

    String networkName(JsonObject p) {
        return s(networks.get(s(p, "networkId")), "name");
    }

    /** NWOrganizationInfo (v3). */
    JsonObject v3Org(JsonObject p, Double lat, Double lon) {
        List<JsonObject> social = new ArrayList<>();
        if (p.has("instagram")) social.add(o("type", "instagram", "url", s(p, "instagram")));
        return o("id", s(p, "id"), "name", s(p, "name"), "description", s(p, "description"), "logoImageUrl", s(networks.get(s(p, "networkId")), "logo"),
                "promoImageUrl", s(p, "cover"), "address", s(p, "address"), "latitude", dbl(p, "lat"), "longitude", dbl(p, "lon"),
                "phone", s(p, "phone"), "website", s(p, "website"), "averageCheque", intOr(p, "averageCheque", 0),
                "openingHours", openingHours(p), "organizationType", "1", "images", p.get("photos"), "supportedFeatures", p.get("features"),
                "source", "Evnovel", "distance", distance(p, lat, lon), "networkId", s(p, "networkId"), "currency", currency(),
                "detailInfo", o("type", tagNames(p, "place"), "kitchen", tagNames(p, "kitchen"), "child", List.of()),
                "formattedOpeningHours", formattedHours(p), "socialNetworks", social);
    }

    /** NWOrganizationInfoShort (v3). */
    JsonObject v3OrgShort(JsonObject p) {
        return o("id", s(p, "id"), "name", s(p, "name"), "networkId", s(p, "networkId"), "networkName", networkName(p),
                "logoImageUrl", s(networks.get(s(p, "networkId")), "logo"), "address", s(p, "address"));
    }

    JsonArray v4Tags(JsonObject p) {
        JsonArray a = new JsonArray();
        for (JsonObject t : placeTags(p)) a.add(t);
        // a place of a network with a loyalty programme carries the service's tag 110 (bonuses)
        if (loyalties.containsKey(s(p, "networkId")) && has(p, "Loyalty.Evnovel")) a.add(tags.get(110));
        // and a place that takes bookings the service's tag 3 (reservation)
        if (has(p, "Reservation")) a.add(tags.get(3));
        return a;
    }

    /** NWShortPlace (v4). */
    JsonObject v4Short(JsonObject p) {
        return o("id", p.get("afishaId"), "idpl", s(p, "id"), "network", o("idpl", s(p, "networkId"), "name", networkName(p)),
                "name", s(p, "name"), "lat", dbl(p, "lat"), "lon", dbl(p, "lon"), "rating", dbl(p, "rating"), "coverUrl", s(p, "cover"),
                "logoUrl", s(networks.get(s(p, "networkId")), "logo"), "address", s(p, "address"), "tags", v4Tags(p),
                "cityID", p.get("cityId"), "currency", currency(), "verdict", s(p, "verdict"), "openingHours", openingHours(p),
                "reservationURL", has(p, "Reservation") ? s(p, "website") + "reserve" : null);
    }

    /** NWPlace (v4): the short view plus contacts, photos and state. */
    JsonObject v4Place(JsonObject p) {
        JsonObject o = v4Short(p);
        List<JsonObject> contacts = new ArrayList<>();
        contacts.add(o("type", "phone", "phone", s(p, "phone")));
        contacts.add(o("type", "website", "url", s(p, "website")));
        if (p.has("instagram")) contacts.add(o("type", "instagram", "url", s(p, "instagram")));
        String share = "https://service.example/places/" + s(p, "id");
        contacts.add(o("type", "shareurl", "url", share));
        List<JsonObject> photos = new ArrayList<>();
        for (String url : strs(p, "photos")) photos.add(o("type", "photo", "url", url, "width", 1280, "height", 853, "copyright", networkName(p),
                "description", s(p, "name"), "created", "2026-01-15 12:00:00"));
        o.add("state", j("0"));
        // the place's page puts the city before the address itself
        o.add("address", j(s(p, "address").replaceFirst("^" + Pattern.quote(s(city(p.get("cityId").getAsInt()), "name")) + ", ", "")));
        o.add("contacts", j(contacts));
        o.add("description", j(s(p, "description")));
        o.add("photos", j(photos));
        o.add("modified", j(1));
        o.add("shareURL", j(share));
        return o;
    }

    List<JsonObject> v4Shorts(List<JsonObject> ps) {
        return ps.stream().map(this::v4Short).collect(Collectors.toList());
    }

    JsonObject data(Object d) {
        return o("data", d);
    }

    // ---------------------------------------------------------------------------------------------- loyalty views

    static boolean active(JsonObject c) {
        String n = now();
        return s(c, "from").compareTo(n) <= 0 && n.compareTo(s(c, "to")) <= 0;
    }

    JsonObject giftDesc(JsonObject g) {
        int bonus = intOr(g, "bonusAmount", 0);
        return o("name", s(g, "name"), "giftDescription", s(g, "description"), "imageUrl", s(g, "imageUrl"), "smallImageUrl", s(g, "smallImageUrl"),
                "bonus", bonus > 0 ? o("value", bonus) : null);
    }

    /** v3 NWGift (marketing_campaigns). */
    JsonObject v3Gift(UGift g) {
        return o("campaignId", g.campaignId, "chosenGift", giftDesc(g.gift), "expirationDate", g.expires.format(DT), "status", giftStatus(g),
                "settingsId", s(g.gift, "settingsId"), "stampIndex", g.stampIndex);
    }

    static String giftStatus(UGift g) {
        return "active".equals(g.status) && g.expires.isBefore(LocalDateTime.now()) ? "expired" : g.status;
    }

    /** v4 NWGift (campaign). */
    JsonObject v4Gift(UGift g) {
        JsonObject x = g.gift;
        int bonus = intOr(x, "bonusAmount", 0);
        return o("id", x.get("id"), "settingsId", s(x, "settingsId"), "name", s(x, "name"), "description", s(x, "description"),
                "imageUrl", s(x, "imageUrl"), "smallImageUrl", s(x, "smallImageUrl"), "expirationDate", g.expires.format(DT),
                "bonusAmount", bonus > 0 ? bonus : null);
    }

    static String v3Type(JsonObject c) {
        switch (s(c, "kind")) {
            case "stamp": return "2";
            case "referral": return "3";
            default: return bool(c, "activatable") ? "1" : "0";
        }
    }

    static String v4Type(JsonObject c) {
        switch (s(c, "kind")) {
            case "stamp": return "stampCampaign";
            case "referral": return "referralCampaign";
            case "welcome": return "informationCampaign";
            default: return "orderCampaign";
        }
    }

    /** v3 NWMarketingCampaign, with the caller's progress when known. */
    JsonObject v3Campaign(JsonObject c, User u) {
        String id = s(c, "id");
        List<JsonObject> userGifts = u == null ? List.of()
                : u.gifts.stream().filter(g -> id.equals(g.campaignId)).map(this::v3Gift).collect(Collectors.toList());
        JsonObject stamp = null, referral = null;
        if ("stamp".equals(s(c, "kind"))) {
            List<JsonObject> settings = new ArrayList<>();
            for (JsonElement e : c.getAsJsonArray("stampGifts")) {
                JsonObject sg = e.getAsJsonObject();
                settings.add(o("stampsCount", sg.get("stampsCount"), "giftDescription", giftDesc(gifts.get(sg.get("giftId").getAsLong()))));
            }
            stamp = o("giftSettings", settings, "userProgress", o("stampCount", u == null ? 0 : u.stamps.getOrDefault(id, 0), "gifts", userGifts),
                    "stampReceivingConditions", s(c, "conditions"));
        }
        if ("referral".equals(s(c, "kind"))) {
            String status = u != null && u.referrerLinks.containsKey(id) ? "isReferrer" : active(c) ? "canBeReferrer" : "canNotBeReferrer";
            referral = o("referrerStatus", status, "referrerGift", giftDesc(gifts.get(c.get("referrerGiftId").getAsLong())),
                    "referralGift", giftDesc(gifts.get(c.get("referralGiftId").getAsLong())));
        }
        return o("id", id, "name", s(c, "name"), "description", s(c, "description"), "imageUrl", s(c, "imageUrl"), "from", s(c, "from"),
                "to", s(c, "to"), "type", v3Type(c), "isActive", active(c), "gifts", userGifts, "stampMarketingCampaign", stamp,
                "referralCampaign", referral, "activatableCampaign", bool(c, "activatable") ? o("activated", u != null && u.promoActivated.contains(id)) : null);
    }

    /** v4 NWShortMarketingCampaign. */
    JsonObject v4Campaign(JsonObject c, User u) {
        return o("id", s(c, "id"), "name", s(c, "name"), "description", s(c, "description"), "imageUrl", s(c, "imageUrl"), "from", s(c, "from"),
                "to", s(c, "to"), "type", v4Type(c),
                "activatableCampaign", bool(c, "activatable") ? o("activated", u != null && u.promoActivated.contains(s(c, "id"))) : null);
    }

    JsonObject campaign(String id) {
        JsonObject c = campaigns.get(id);
        if (c == null) throw notFound("Акция " + id);
        return c;
    }

    List<JsonObject> campaignsOf(String networkId) {
        return campaigns.values().stream().filter(c -> networkId.equals(s(c, "networkId"))).collect(Collectors.toList());
    }

    JsonObject nearestOf(String networkId, Double lat, Double lon) {
        List<JsonObject> l = placesBy(p -> networkId.equals(s(p, "networkId")), lat, lon);
        return l.isEmpty() ? null : l.get(0);
    }

    /** NWMarketingCampaignWithOrganization. */
    JsonObject campaignWithOrg(JsonObject c, User u, Double lat, Double lon) {
        JsonObject n = networks.get(s(c, "networkId"));
        JsonObject p = nearestOf(s(c, "networkId"), lat, lon);
        return o("marketingCampaign", v3Campaign(c, u), "organization", p == null ? null : v3Org(p, lat, lon), "network", o("id", s(n, "id"), "name", s(n, "name")));
    }

    static int rankIndex(JsonObject l, int accumulated) {
        JsonArray ranks = l.getAsJsonArray("ranks");
        int idx = 0;
        for (int i = 0; i < ranks.size(); i++) if (accumulated >= ranks.get(i).getAsJsonObject().get("accumulateToAchieve").getAsInt()) idx = i;
        return idx;
    }

    /** v3 NWWallet. */
    JsonObject v3Wallet(Wallet w) {
        if (w == null) return null;
        JsonObject l = loyalties.get(w.networkId);
        JsonArray ranks = l.getAsJsonArray("ranks");
        List<JsonObject> rs = new ArrayList<>();
        for (int i = 0; i < ranks.size(); i++) {
            JsonObject r = ranks.get(i).getAsJsonObject();
            rs.add(o("name", s(r, "name"), "bonusPercentage", dbl(r, "bonusPercentage"), "accumulateToAchieve", r.get("accumulateToAchieve"), "index", i));
        }
        int idx = rankIndex(l, w.accumulated);
        JsonObject cur = ranks.get(idx).getAsJsonObject(), conf = l.getAsJsonObject("confirmation");
        return o("currentRankName", s(cur, "name"), "bonusPercentage", dbl(cur, "bonusPercentage"), "balance", w.balance, "promoBonusBalance", 0,
                "ranks", rs, "currentRank", o("index", idx, "accumulated", w.accumulated,
                        "confirmation", idx == 0 ? null : o("sum", conf.get("sum"), "hoursLeft", conf.get("hours"), "reset", s(conf, "reset"))),
                "name", s(l, "name"), "logoImageUrl", s(networks.get(w.networkId), "logo"));
    }

    // ---------------------------------------------------------------------------------------------- users

    User createUser(String phone) {
        User u = new User();
        u.id = UUID.randomUUID().toString();
        u.phone = phone;
        u.profile.addProperty("phone", phone);
        u.profile.addProperty("sex", "0");
        u.profile.addProperty("shouldReceivePromoActionsInfo", false);
        LocalDateTime now = LocalDateTime.now();
        for (JsonObject l : loyalties.values()) {
            Wallet w = new Wallet();
            w.networkId = s(l, "networkId");
            JsonObject welcome = l.getAsJsonObject("welcome");
            w.balance = intOr(welcome, "bonus", 0);
            u.wallets.put(w.networkId, w);
            for (String g : strs(welcome, "gifts")) grantGift(u, gifts.get(Long.valueOf(g)), s(welcome, "campaign"), 0);
            for (String c : strs(welcome, "coupons")) {
                UCoupon uc = new UCoupon();
                uc.coupon = coupons.get(c);
                uc.balance = intOr(uc.coupon, "amount", 1);
                uc.expires = now.plusDays(intOr(uc.coupon, "days", 30));
                u.coupons.add(uc);
            }
            for (String a : strs(welcome, "abonnements")) {
                UAbon ua = new UAbon();
                ua.abon = abonnements.get(a);
                ua.expires = now.plusDays(intOr(ua.abon, "days", 30));
                u.abonnements.add(ua);
            }
        }
        users.put(u.id, u);
        usersByPhone.put(phone, u);
        return u;
    }

    UGift grantGift(User u, JsonObject gift, String campaignId, int stampIndex) {
        UGift g = new UGift();
        g.gift = gift;
        g.campaignId = campaignId;
        g.stampIndex = stampIndex;
        g.expires = LocalDateTime.now().plusDays(intOr(gift, "days", 30));
        u.gifts.add(g);
        return g;
    }

    /** The city the caller is in: the profile's city, else the first city of the seed. */
    JsonObject userCity(User u) {
        JsonObject city = seed.getAsJsonArray("cities").get(0).getAsJsonObject();
        for (JsonElement c : seed.getAsJsonArray("cities"))
            if (String.valueOf(s(u.profile, "city")).equals(s(c.getAsJsonObject(), "id"))) city = c.getAsJsonObject();
        return city;
    }

    JsonObject city(int id) {
        for (JsonElement c : seed.getAsJsonArray("cities")) if (c.getAsJsonObject().get("id").getAsInt() == id) return c.getAsJsonObject();
        throw notFound("Город " + id);
    }

    String userName(User u) {
        String n = s(u.profile, "name");
        return n == null ? "Гость" : n;
    }

    /** The caller's own id in the path must be the caller. */
    User self(Req r, String userId) {
        User u = r.user(userId);
        if (!u.id.equals(userId)) throw err(401, 556, "Нельзя действовать за другого пользователя");
        return u;
    }

    // ---------------------------------------------------------------------------------------------- orders

    Order order(String id) {
        Order o = orders.get(id);
        if (o == null) throw notFound("Заказ " + id);
        return o;
    }

    Order ownOrder(User u, String id) {
        Order o = order(id);
        if (o.userId == null) throw err(500, 559, "Вы больше не привязаны к этому заказу");
        if (!u.id.equals(o.userId) && (o.split == null || !o.split.users.contains(u.id))) throw err(500, 558, "Заказ привязан к другому гостю");
        return o;
    }

    /** A fresh order of a table from the seed (or an empty one), or the open order already on that table. */
    Order tableOrder(String placeId, String table) {
        for (Order o : orders.values())
            if (placeId.equals(o.placeId) && table.equals(o.table) && o.parentId == null && !"closed".equals(o.status) && !"paid".equals(o.status)) return o;
        Order o = new Order();
        o.id = UUID.randomUUID().toString();
        o.placeId = placeId;
        o.table = table;
        o.number = ++seq;
        for (JsonElement e : seed.getAsJsonArray("tableOrders")) {
            JsonObject t = e.getAsJsonObject();
            if (!placeId.equals(s(t, "placeId")) || !table.equals(s(t, "table"))) continue;
            o.waiter = s(t, "waiter");
            o.chequeCode = s(t, "chequeCode");
            long n = 1;
            for (JsonElement ie : t.getAsJsonArray("items")) {
                JsonObject x = ie.getAsJsonObject();
                Item it = new Item();
                it.id = n++;
                it.name = s(x, "name");
                it.qty = dbl(x, "quantity");
                it.price = x.get("price").getAsInt();
                if (x.has("modifiers")) it.mods = x.getAsJsonArray("modifiers");
                o.items.add(it);
            }
        }
        orders.put(o.id, o);
        return o;
    }

    JsonObject nwOrder(Order o) {
        List<JsonObject> items = o.items.stream().map(i -> o("name", i.name, "quantity", i.qty, "totalPrice", i.total(),
                "currencyName", s(currency(), "currencyName"))).collect(Collectors.toList());
        Integer table = null;
        try {
            table = o.table == null ? null : Integer.valueOf(o.table);
        } catch (NumberFormatException ignored) {
        }
        return o("orderId", o.id, "organizationId", o.placeId, "waiter", o.waiter, "tableNumber", table, "orderItems", items,
                "orderSumToPay", o.toPay(), "orderFullSum", o.full(), "status", o.status);
    }

    /** The code that confirms a cash payment: told to the waiter once, in the form the app's field sends (NNNN#NNNN). */
    String verifyCode(Order o) {
        if (o.verifyCode == null) {
            o.verifyCode = String.format("%04d#%04d", RND.nextInt(10000), RND.nextInt(10000));
            log("verification code for order " + o.id + " told to the waiter: " + o.verifyCode);
        }
        return o.verifyCode;
    }

    JsonObject visitOrder(Order o) {
        return o == null ? null : o("id", o.id, "organizationId", o.placeId, "status", o.status, "isSplit", o.split != null, "isSubOrder", o.parentId != null);
    }

    int bonusMax(User u, Order o) {
        JsonObject p = place(o.placeId);
        JsonObject l = loyalties.get(s(p, "networkId"));
        Wallet w = u.wallets.get(s(p, "networkId"));
        if (l == null || w == null || !has(p, "Loyalty.Evnovel")) return 0;
        return Math.max(0, Math.min(w.balance, (int) Math.floor(o.toPay() * dbl(l, "maxBonusShare"))));
    }

    int tipsMax(Order o) {
        return has(place(o.placeId), "MobilePayment.Card.Tips") ? Math.max(o.full() / 2, 0) : 0;
    }

    /** NWPaymentDataResponse: the pay limits of this order for this user, and the order. */
    JsonObject payData(User u, Order o) {
        JsonObject p = place(o.placeId);
        int toPay = o.toPay(), bonusMax = bonusMax(u, o), tipsMax = tipsMax(o);
        List<JsonObject> limits = new ArrayList<>();
        boolean card = u.card != null && has(p, "MobilePayment.Card");
        limits.add(o("code", "Evnovel.Card", "name", "Банковская карта", "state", card ? "available" : "unavailable",
                "stateReason", card ? null : u.card == null ? "Привяжите карту" : "Оплата картой недоступна", "imageUrl", null,
                "maxLimit", toPay, "minLimit", Math.min(toPay, 100)));
        if (has(p, "MobilePayment.GooglePay"))
            limits.add(o("code", "Evnovel.GooglePay", "name", "Google Pay", "state", "available", "maxLimit", toPay, "minLimit", Math.min(toPay, 100)));
        if (has(p, "Loyalty.Evnovel"))
            limits.add(o("code", "Evnovel.Bonus", "name", "Бонусы", "state", bonusMax > 0 ? "available" : "unavailable",
                    "stateReason", bonusMax > 0 ? null : "Нет бонусов для оплаты", "maxLimit", bonusMax, "minLimit", 0));
        if (bool(p, "cash"))
            limits.add(o("code", "Cash", "name", "Наличные", "state", "available", "maxLimit", toPay, "minLimit", Math.min(toPay, 100)));
        List<JsonObject> variants = new ArrayList<>();
        for (int pct : new int[]{0, 5, 10, 15}) variants.add(o("percent", pct, "sum", Math.min(tipsMax, o.full() * pct / 100)));
        return o("payment", o("limits", limits, "tipsLimits", tipsMax > 0 ? o("variants", variants, "defaultVariantIndex", 2, "maxLimit", tipsMax, "minLimit", 0) : null,
                "cards", u.card == null ? List.of() : List.of(u.card), "cashPaymentVerification", bool(p, "cash")), "order", nwOrder(o));
    }

    /** Bonus percentage of the caller's rank plus the order campaigns in force for him. */
    double bonusPercent(User u, JsonObject p) {
        JsonObject l = loyalties.get(s(p, "networkId"));
        Wallet w = u.wallets.get(s(p, "networkId"));
        if (l == null || w == null || !has(p, "Loyalty.Evnovel")) return 0;
        double pct = dbl(l.getAsJsonArray("ranks").get(rankIndex(l, w.accumulated)).getAsJsonObject(), "bonusPercentage");
        for (JsonObject c : orderCampaigns(u, p)) pct += dbl(c, "extraBonusPercentage");
        return pct;
    }

    List<JsonObject> orderCampaigns(User u, JsonObject p) {
        boolean weekday = LocalDate.now().getDayOfWeek().getValue() <= 5;
        return campaignsOf(s(p, "networkId")).stream().filter(c -> "order".equals(s(c, "kind")) && active(c)
                && (!bool(c, "weekdaysOnly") || weekday) && (!bool(c, "activatable") || u.promoActivated.contains(s(c, "id"))))
                .collect(Collectors.toList());
    }

    /**
     * NWLoyaltyResult for paying this (still unpaid) order with the given bonus part: what is accrued, which stamps and
     * gifts follow, the network's active referral campaign. applied = the gifts just granted by the payment (then their
     * status is active, not precalculated).
     */
    JsonObject loyaltyResult(User u, Order o, int moneyPaid, List<UGift> applied) {
        JsonObject p = place(o.placeId);
        double pct = bonusPercent(u, p);
        int bonuses = (int) Math.floor(moneyPaid * pct / 100);
        int bonusMax = bonusMax(u, o);
        List<JsonObject> results = new ArrayList<>();
        for (JsonObject c : orderCampaigns(u, p)) {
            double extra = dbl(c, "extraBonusPercentage");
            results.add(o("marketingCampaign", v3Campaign(c, u), "notifications", List.of(o("privilegeType", "addBonus", "title", s(c, "name"),
                    "description", "+" + (int) extra + "% бонусами")), "gifts", List.of(), "newStampsCount", 0,
                    "bonuses", o("maxLimit", (int) Math.floor(moneyPaid * extra / 100), "minLimit", 0, "currency", currency())));
        }
        for (JsonObject c : campaignsOf(s(p, "networkId"))) {
            if (!"stamp".equals(s(c, "kind")) || !active(c)) continue;
            int fresh = o.toPay() >= intOr(c, "minOrder", 0) ? 1 : 0;
            List<JsonObject> gs = new ArrayList<>();
            if (applied != null) {
                for (UGift g : applied) if (s(c, "id").equals(g.campaignId)) gs.add(v3Gift(g));
            } else if (fresh > 0) {
                int have = u.stamps.getOrDefault(s(c, "id"), 0) + 1;
                for (JsonElement e : c.getAsJsonArray("stampGifts")) {
                    JsonObject sg = e.getAsJsonObject();
                    if (have >= sg.get("stampsCount").getAsInt()) {
                        UGift g = new UGift();
                        g.gift = gifts.get(sg.get("giftId").getAsLong());
                        g.campaignId = s(c, "id");
                        g.status = "precalculated";
                        g.expires = LocalDateTime.now().plusDays(intOr(g.gift, "days", 30));
                        gs.add(v3Gift(g));
                    }
                }
            }
            results.add(o("marketingCampaign", v3Campaign(c, u), "notifications", fresh > 0 ? List.of(o("privilegeType", "stamp", "title", s(c, "name"),
                    "description", "Штамп за этот заказ")) : List.of(), "gifts", gs, "newStampsCount", fresh, "bonuses", null));
        }
        for (JsonObject c : campaignsOf(s(p, "networkId")))
            if ("referral".equals(s(c, "kind")) && active(c))
                results.add(o("marketingCampaign", v3Campaign(c, u), "notifications", List.of(), "gifts", List.of(), "newStampsCount", 0, "bonuses", null));
        JsonObject l = loyalties.get(s(p, "networkId"));
        return o("marketingCampaignsResult", results, "canBePaidWithBonuses", bonusMax > 0, "bonusesCanBeAdded", pct > 0,
                "notifications", o("title", o("message", bonuses > 0 ? "Вы получите " + bonuses / 100 + " бонусов" : "Бонусы за этот заказ не начисляются"),
                        "campaignsPolicy", o("message", "Акции суммируются с бонусами"),
                        "availableCampaigns", o("message", "Доступно акций: " + results.size()),
                        "organizationPolicy", o("message", l == null ? "Программы лояльности нет" : "Бонусами можно оплатить до " + (int) (dbl(l, "maxBonusShare") * 100) + "% заказа")),
                // what the bill earns: paid all in money (max), and with the most bonuses spent (min)
                "bonuses", bonuses, "previewBonuses", o("maxLimit", (int) Math.floor(o.toPay() * pct / 100),
                        "minLimit", (int) Math.floor((o.toPay() - bonusMax) * pct / 100), "currency", currency()));
    }

    JsonObject histItem(String type, JsonObject p, Order o, Integer rank, int sum) {
        return o("type", type, "date", now(), "organization", p == null ? null : o("id", s(p, "id"), "name", s(p, "name"), "currency", currency(),
                        "address", s(p, "address"), "phone", s(p, "phone"), "logoImageUrl", s(networks.get(s(p, "networkId")), "logo")),
                "order", o == null ? null : o("id", o.id, "number", o.number, "orderType", "unknown", "isClosed", "paid".equals(o.status) || "closed".equals(o.status)),
                "rank", rank == null ? null : o("index", rank), "sum", sum);
    }

    JsonObject pay(User u, Order o, JsonArray payments, JsonArray tipsPayments, String tx) {
        if (tx != null && tx.equals(o.lastTx) && o.payResult != null) return o.payResult;
        if (!o.status.equals("ordering") && !o.status.equals("payment")) throw err(500, 554, "Заказ уже оплачен или закрыт");
        if (!u.id.equals(o.userId)) throw err(500, 560, "Сначала привяжитесь к заказу");
        JsonObject p = place(o.placeId);
        int toPay = o.toPay(), bonusMax = bonusMax(u, o), sum = 0, bonus = 0, money = 0, cash = 0, tips = 0;
        if (toPay <= 0) throw err(500, 552, "В заказе нечего оплачивать");
        List<JsonObject> results = new ArrayList<>(), tipsResults = new ArrayList<>();
        List<String> kinds = new ArrayList<>();
        for (JsonElement e : payments == null ? new JsonArray() : payments) {
            JsonObject x = e.getAsJsonObject();
            String code = String.valueOf(s(x, "code"));
            int s = intOr(x, "sum", 0);
            if (s <= 0) throw err(500, 552, "Неверная сумма оплаты");
            switch (code) {
                case "Evnovel.Bonus":
                    bonus += s;
                    break;
                case "Evnovel.Card":
                    if (u.card == null || !has(p, "MobilePayment.Card")) throw err(500, 553, "Карта не привязана");
                    // Only the bound card's presence is checked here: the sum counts as paid and
                    // no card is charged, where a real payment charges it.
                    money += s;
                    break;
                case "Evnovel.GooglePay":
                    // The encrypted Google Pay data is only checked to be present; it is never
                    // decrypted or charged.
                    if (!has(p, "MobilePayment.GooglePay") || s(x.getAsJsonObject("payload"), "googlePayEncryptedData") == null)
                        throw err(500, 553, "Google Pay не передал данные карты");
                    money += s;
                    break;
                case "Cash":
                    cash += s;
                    break;
                default:
                    throw err(500, 551, "Этот способ оплаты здесь не принимается: " + code);
            }
            sum += s;
            kinds.add(code);
            results.add(o("code", code, "sum", s, "state", "1"));
        }
        if (bonus > bonusMax) throw err(500, 551, "Бонусами можно оплатить не больше " + bonusMax / 100 + " ₽");
        if (sum < toPay && bool(p, "cash")) {
            // paying in cash, the app sends only what it pays itself: the rest is the guest's cash to the waiter
            int rest = toPay - sum;
            cash += rest;
            sum += rest;
            kinds.add("Cash");
            results.add(o("code", "Cash", "sum", rest, "state", "1"));
        }
        if (sum != toPay) throw err(500, 552, "Сумма оплаты " + sum + " не равна сумме к оплате " + toPay);
        for (JsonElement e : tipsPayments == null ? new JsonArray() : tipsPayments) {
            JsonObject x = e.getAsJsonObject();
            String code = String.valueOf(s(x, "code"));
            int s = intOr(x, "sum", 0);
            if (s <= 0 || !(code.equals("Evnovel.Card") ? u.card != null : code.equals("Evnovel.GooglePay"))) throw err(500, 557, "Чаевые так не оплатить");
            tips += s;
            tipsResults.add(o("code", code, "sum", s, "state", "1"));
        }
        if (tips > tipsMax(o)) throw err(500, 557, "Чаевые не больше " + tipsMax(o) / 100 + " ₽");

        Wallet w = u.wallets.get(s(p, "networkId"));
        JsonObject l = loyalties.get(s(p, "networkId"));
        int accrual = (int) Math.floor((money + cash) * bonusPercent(u, p) / 100);
        List<UGift> granted = new ArrayList<>();
        for (JsonObject c : campaignsOf(s(p, "networkId"))) {
            if (!"stamp".equals(s(c, "kind")) || !active(c) || toPay < intOr(c, "minOrder", 0)) continue;
            int have = u.stamps.getOrDefault(s(c, "id"), 0) + 1;
            for (JsonElement e : c.getAsJsonArray("stampGifts")) {
                JsonObject sg = e.getAsJsonObject();
                int need = sg.get("stampsCount").getAsInt();
                if (have >= need) {
                    granted.add(grantGift(u, gifts.get(sg.get("giftId").getAsLong()), s(c, "id"), need));
                    have -= need;
                }
            }
            u.stamps.put(s(c, "id"), have);
        }
        JsonObject loyalty = loyaltyResult(u, o, money + cash, granted);
        for (Item i : o.items) i.paid = true;
        o.status = "paid";
        if (o.parentId != null) {
            Order root = orders.get(o.parentId);
            for (Item i : o.items) root.items.stream().filter(ri -> ri.id == i.id).forEach(ri -> ri.paid = true);
            if (root.toPay() == 0) root.status = "paid";
        }
        for (int k = 0; k < kinds.size(); k++) {
            String code = kinds.get(k);
            String type = code.equals("Evnovel.Bonus") ? "bonusEvnovelPayment" : code.equals("Evnovel.GooglePay") ? "googlePayPayment" : code.equals("Cash") ? "orderClosed" : "moneyCardPayment";
            u.history.add(0, histItem(type, p, o, null, results.get(k).get("sum").getAsInt()));
        }
        if (tips > 0) u.history.add(0, histItem("tipsPayment", p, o, null, tips));
        if (w != null) {
            // a bonus gift held at the network (the referrer's, one a friend) is received with the holder's next paid bill there
            for (UGift g : u.gifts) {
                int gb = intOr(g.gift, "bonusAmount", 0);
                if (gb <= 0 || !giftStatus(g).equals("active") || !w.networkId.equals(s(g.gift, "networkId"))) continue;
                g.status = "received";
                w.balance += gb;
                u.history.add(0, histItem("bonusEvnovelAccrual", p, o, null, gb));
            }
            int before = rankIndex(l, w.accumulated);
            w.balance += accrual - bonus;
            w.accumulated += money + cash;
            int after = rankIndex(l, w.accumulated);
            if (accrual > 0) u.history.add(0, histItem("bonusEvnovelAccrual", p, o, null, accrual));
            if (after > before) u.history.add(0, histItem("changeUpRank", p, o, after, 0));
        }
        for (UAbon a : u.abonnements)
            if (s(a.abon, "networkId").equals(s(p, "networkId")))
                for (Item i : o.items) if (i.name.equals(s(a.abon, "item"))) a.used = Math.min(intOr(a.abon, "itemsCount", 0), a.used + (int) i.qty);
        // the money first: the app reads the first payment result as the card's
        results.sort(Comparator.comparing((JsonObject x) -> "Evnovel.Bonus".equals(s(x, "code"))));
        o.loyalty = loyalty;
        o.lastTx = tx;
        o.payResult = o("paymentResults", results, "tipsResults", tipsResults, "requiredCashPaymentSum", cash, "nextRetryMs", 0,
                "currency", currency(), "error", null, "state", "1");
        log("order " + o.id + " paid by " + u.phone + ": " + sum + " + tips " + tips + ", bonuses -" + bonus + " +" + accrual);
        return o.payResult;
    }

    // ---------------------------------------------------------------------------------------------- split

    JsonObject splitView(Order o, User u) {
        Split sp = o.split;
        List<JsonObject> items = o.items.stream().map(i -> {
            List<JsonObject> mods = new ArrayList<>();
            for (JsonElement m : i.mods) mods.add(o("name", s(m.getAsJsonObject(), "name"), "price", m.getAsJsonObject().get("price"), "quantity", intOr(m.getAsJsonObject(), "quantity", 1)));
            // the price without the modifiers, which the app adds to it again
            return o("id", i.id, "userId", i.splitUser, "name", i.name, "price", (int) Math.round(i.price * i.qty), "paid", i.paid, "modifiers", mods);
        }).collect(Collectors.toList());
        return o("rootUserId", sp.root, "status", o.status, "subOrderId", sp.subOrders.get(u.id), "users", sp.users, "items", items);
    }

    Order splitOrder(User u, String orderId) {
        Order o = order(orderId);
        if (o.split == null || !o.split.users.contains(u.id)) throw err(500, 560, "Вы не участвуете в разделении счёта");
        return o;
    }

    Item splitItem(Order o, Req r) {
        long id = r.body.get("itemId").getAsLong();
        return o.items.stream().filter(i -> i.id == id).findFirst().orElseThrow(() -> notFound("Позиция " + id));
    }

    // ---------------------------------------------------------------------------------------------- reservations

    List<String> reservationTimes(JsonObject p, LocalDate date, int guests) {
        List<String> times = new ArrayList<>();
        int capacity = intOr(p, "reservationCapacity", 0);
        if (!has(p, "Reservation") || capacity <= 0 || guests < 1 || guests > intOr(p, "maxGuests", 0)) return times;
        if (strs(p, "closedDays").contains(String.valueOf(date.getDayOfWeek().getValue()))) return times;
        JsonObject h = p.getAsJsonObject("hours");
        LocalTime from = LocalTime.parse(s(h, "from")), to = LocalTime.parse(s(h, "to"));
        int last = (to.equals(LocalTime.MIDNIGHT) || to.isBefore(from) ? 24 * 60 : to.getHour() * 60 + to.getMinute()) - 60;
        LocalDateTime now = LocalDateTime.now();
        for (int m = from.getHour() * 60 + from.getMinute(); m <= last; m += 30) {
            LocalDateTime t = date.atTime(m / 60, m % 60);
            if (!t.isAfter(now)) continue;
            long taken = reservations.values().stream().filter(x -> x.placeId.equals(s(p, "id")) && x.time.equals(t) && x.status.equals("CREATED_DYNAMIC")).count();
            if (taken < capacity) times.add(t.format(HM));
        }
        return times;
    }

    JsonObject nwReservation(Reservation x) {
        JsonObject p = place(x.placeId);
        return o("id", x.id, "orgId", p.get("afishaId"), "cover", s(p, "cover"), "name", s(p, "name"), "address", s(p, "address"),
                "time", x.time.format(DT), "guests", x.guests, "status", x.status, "hasDeposit", false, "phone", s(p, "phone"),
                "reservationURL", s(v4Short(p), "reservationURL"));
    }

    // ---------------------------------------------------------------------------------------------- search

    boolean matches(JsonObject p, String q) {
        if (q == null || q.isBlank()) return true;
        String t = q.toLowerCase(Locale.ROOT).trim();
        StringBuilder hay = new StringBuilder().append(s(p, "name")).append(' ').append(s(p, "address")).append(' ').append(networkName(p))
                .append(' ').append(s(p, "description"));
        for (JsonObject tag : placeTags(p)) hay.append(' ').append(s(tag, "name"));
        return hay.toString().toLowerCase(Locale.ROOT).contains(t);
    }

    static Set<String> tagIds(String tags) {
        Set<String> set = new HashSet<>();
        if (tags != null) for (String t : tags.split(",")) if (!t.isBlank()) set.add(t.trim());
        return set;
    }

    /** The place's tags with its services' (v4Tags), and the filters the app sends by fixed ids: 1 open now, -1 the bill paid at the table. */
    boolean hasTags(JsonObject p, Set<String> wanted) {
        Set<String> own = new HashSet<>();
        for (JsonElement t : v4Tags(p)) own.add(t.getAsJsonObject().get("id").getAsString());
        if (openNow(p)) own.add("1");
        if (has(p, "CheckinInTable")) own.add("-1");
        return own.containsAll(wanted);
    }

    static boolean openNow(JsonObject p) {
        JsonObject h = p.getAsJsonObject("hours");
        LocalTime t = LocalTime.now(), from = LocalTime.parse(s(h, "from")), to = LocalTime.parse(s(h, "to"));
        if (strs(p, "closedDays").contains(String.valueOf(LocalDate.now().getDayOfWeek().getValue()))) return false;
        return to.isAfter(from) ? !t.isBefore(from) && t.isBefore(to) : !t.isBefore(from) || t.isBefore(to);
    }

    static Predicate<JsonObject> inCity(Integer city) {
        return p -> city == null || city <= 0 || city == p.get("cityId").getAsInt();
    }

    // ---------------------------------------------------------------------------------------------- endpoints

    private void routes() {
        // ----- sign-in, agreements, user
        on("POST", "v3/auth/sendSms", r -> {
            String phone = normPhone(r.need("userPhone"));
            if (phone.length() < 11 || phone.length() > 16) throw bad("Неверный номер телефона");
            Sms s = new Sms();
            s.code = String.format("%04d", RND.nextInt(10000));
            sms.put(phone, s);
            log("SMS to " + phone + ": Код для входа: " + s.code);
            return null;
        });
        on("POST", "v3/auth/checkSms", r -> {
            String phone = normPhone(r.need("userPhone"));
            Sms s = sms.get(phone);
            if (s == null) throw err(500, 209, "Запросите код ещё раз");
            if (!s.code.equals(r.b("password"))) {
                if (--s.attempts <= 0) {
                    sms.remove(phone);
                    throw err(500, 211, "Попытки ввода кода закончились, запросите новый код");
                }
                throw err(500, 209, "Неверный код, осталось попыток: " + s.attempts);
            }
            sms.remove(phone);
            User u = usersByPhone.get(phone);
            if (u == null) u = createUser(phone);
            if (u.token != null) usersByToken.remove(u.token);
            u.token = UUID.randomUUID().toString().replace("-", "");
            usersByToken.put(u.token, u);
            return o("userId", u.id, "token", u.token);
        });
        on("POST", "v3/user/pushSettings", r -> {
            User u = r.userB();
            u.push = o("deviceToken", r.b("deviceToken"), "pushEnabled", bool(r.body, "pushEnabled"));
            return null;
        });
        on("GET", "v3/user/{id}", r -> self(r, r.p(0)).profile);
        on("POST", "v3/user/{id}", r -> {
            User u = self(r, r.p(0));
            List<JsonObject> messages = new ArrayList<>();
            for (Map.Entry<String, JsonElement> e : r.body.entrySet()) {
                String k = e.getKey();
                if (k.equals("phone") || e.getValue().isJsonNull()) continue;
                if (k.equals("email") && !e.getValue().getAsString().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                    messages.add(o("code", "invalidEmail", "type", "error", "text", "Неверный формат электронной почты"));
                    continue;
                }
                if (k.equals("birthday") && !e.getValue().getAsString().matches("\\d{4}-\\d{2}-\\d{2}")) {
                    messages.add(o("code", "invalidBirthday", "type", "error", "text", "Неверная дата рождения"));
                    continue;
                }
                u.profile.add(k, e.getValue());
            }
            return o("messages", messages);
        });
        on("POST", "v4/useragreements", r -> {
            User u = r.user(null);
            for (JsonElement e : r.body.has("agreements") ? r.body.getAsJsonArray("agreements") : new JsonArray()) {
                String type = s(e.getAsJsonObject(), "type");
                boolean known = false;
                for (JsonElement i : seed.getAsJsonArray("informationUrls"))
                    known |= s(i.getAsJsonObject(), "type").equalsIgnoreCase(String.valueOf(type).replace("_", ""));
                if (!known) throw bad("Неизвестный документ: " + type);
                u.agreements.add(e);
            }
            return null;
        });
        on("GET", "v4/information/urls", r -> data(seed.getAsJsonArray("informationUrls")));
        on("POST", "v3/feedback/{id}", r -> {
            User u = r.userB();
            JsonObject f = r.body.deepCopy();
            f.addProperty("feedbackId", r.p(0));
            feedbacks.add(f);
            log("feedback from " + u.phone + ": " + r.b("message"));
            return null;
        });
        on("POST", "v3/feedback/{id}/attachments", r -> {
            User u = r.userB();
            if (r.files.isEmpty()) throw bad("Нет вложений");
            JsonObject f = r.body.has("feedback") ? r.body.getAsJsonObject("feedback").deepCopy() : new JsonObject();
            f.addProperty("feedbackId", r.p(0));
            f.add("attachments", j(r.files));
            feedbacks.add(f);
            log("feedback from " + u.phone + " with " + r.files.size() + " photo(s): " + s(f, "message"));
            return null;
        });
        on("POST", "v3/user/{id}/photo", r -> {
            User u = self(r, r.p(0));
            if (r.files.isEmpty()) throw bad("Нет файла");
            // Only the file's name is kept: the upload itself is dropped, and the address built
            // from it serves no picture.
            u.profile.addProperty("imageUrl", "https://img.service.example/avatars/" + u.id + "/" + s(r.files.get(0), "name"));
            return null;
        });
        on("POST", "v3/analytics/events", r -> {
            JsonElement events = r.body.get("events");
            log("analytics: " + (events != null && events.isJsonArray() ? events.getAsJsonArray().size() + " event(s)" : r.body.toString()));
            return null;
        });
        on("GET", "v3/user/{id}/location", r -> {
            JsonObject city = userCity(self(r, r.p(0)));
            return data(o("latitude", dbl(city, "lat"), "longitude", dbl(city, "lon")));
        });
        on("GET", "v4/cities", r -> {
            List<JsonObject> cities = new ArrayList<>();
            for (JsonElement e : seed.getAsJsonArray("cities")) {
                JsonObject c = e.getAsJsonObject();
                cities.add(o("id", c.get("id"), "name", s(c, "name"), "countryId", c.get("countryId"), "center", o("latitude", dbl(c, "lat"), "longitude", dbl(c, "lon")),
                        "highlight", bool(c, "highlight")));
            }
            return data(o("cities", cities, "countries", seed.getAsJsonArray("countries")));
        });
        on("GET", "v3/currencies", r -> data(List.of(currency())));

        // ----- feed, places, search, map
        on("GET", "v4/personalfeed", r -> {
            Double lat = r.qd("latitude"), lon = r.qd("longitude");
            Integer city = r.qi("city");
            User u = r.optUser(null);
            List<JsonObject> inCity = placesBy(inCity(city), lat, lon);
            Set<String> nets = inCity.stream().map(p -> s(p, "networkId")).collect(Collectors.toSet());
            List<JsonObject> comps = compilations.values().stream().filter(c -> city == null || city <= 0 || city == c.get("cityId").getAsInt())
                    .map(c -> o("id", c.get("id"), "name", s(c, "name"), "coverUrl", s(c, "cover"), "count", c.getAsJsonArray("places").size(),
                            "views", c.get("views"), "isPromo", bool(c, "isPromo"))).collect(Collectors.toList());
            List<JsonObject> camps = new ArrayList<>();
            for (JsonObject c : campaigns.values())
                if (active(c) && nets.contains(s(c, "networkId")))
                    camps.add(o("id", s(c, "id"), "campaign", v4Campaign(c, u),
                            "restaurant", v4Short(inCity.stream().filter(p -> s(p, "networkId").equals(s(c, "networkId"))).findFirst().get())));
            List<JsonObject> filters = new ArrayList<>();
            for (JsonElement e : seed.getAsJsonArray("feedFilters")) {
                JsonObject f = e.getAsJsonObject().deepCopy();
                Set<String> ft = new HashSet<>(strs(f, "tags"));
                f.addProperty("count", inCity.stream().filter(p -> strs(p, "tags").stream().anyMatch(ft::contains)).count());
                filters.add(f);
            }
            List<JsonObject> items = new ArrayList<>();
            for (JsonElement e : seed.getAsJsonObject("feedTemplate").getAsJsonArray("items")) {
                JsonObject t = e.getAsJsonObject();
                List<String> ids = null;
                if (bool(t, "compilation")) {
                    if (comps.isEmpty()) continue;
                    ids = List.of(s(comps.get(0), "id"));
                }
                if (bool(t, "campaign")) {
                    if (camps.isEmpty()) continue;
                    ids = List.of(s(camps.get(0), "id"));
                }
                // a list block names its members: the city's places (nearest first), compilations (as a strip or as rows), campaigns, filters
                List<JsonObject> members = Map.of("content_restaurants", inCity, "content_nearby_restaurants", inCity,
                        "content_compilations", comps, "content_other_compilations", comps, "content_marketing_campaigns", camps, "filter_restaurants", filters).get(s(t, "type"));
                if (members != null) {
                    if (members.isEmpty()) continue;
                    ids = members.stream().map(m -> m.has("afishaId") ? s(m, "afishaId") : s(m, "id")).collect(Collectors.toList());
                }
                items.add(o("title", s(t, "title"), "description", s(t, "description"), "type", s(t, "type"), "ids", ids));
            }
            return data(o("template", o("id", seed.getAsJsonObject("feedTemplate").get("id"), "items", items), "restaurantsCompilations", comps,
                    "restaurants", v4Shorts(inCity), "marketingCampaigns", camps, "filters", filters));
        });
        on("GET", "v4/tags", r -> {
            Integer city = r.qi("city");
            Set<String> used = new HashSet<>();
            placesBy(inCity(city), null, null).forEach(p -> used.addAll(strs(p, "tags")));
            List<JsonObject> groups = new ArrayList<>();
            int id = 0;
            for (Map.Entry<String, JsonElement> g : seed.getAsJsonObject("tagGroups").entrySet()) {
                id++;
                List<JsonObject> list = tags.values().stream().filter(t -> g.getKey().equals(s(t, "type")) && used.contains(s(t, "id"))).collect(Collectors.toList());
                if (!list.isEmpty()) groups.add(o("id", id, "name", g.getValue().getAsString(), "type", g.getKey(), "taglist", list, "weight", 10 - id));
            }
            return data(groups);
        });
        on("GET", "v4/organizations/search", r -> {
            String q = r.q("q"), strategy = r.q("searchStrategy");
            Double lat = r.qd("lat"), lon = r.qd("lon"), neLat = r.qd("neLat"), neLon = r.qd("neLon"), swLat = r.qd("swLat"), swLon = r.qd("swLon");
            Set<String> wanted = tagIds(r.q("tags"));
            boolean box = neLat != null && neLon != null && swLat != null && swLon != null;
            String used = strategy == null ? "location" : strategy.equals("regionOrLocation") ? (box ? "region" : "location") : strategy;
            boolean region = box && !used.equals("location");
            List<JsonObject> found = placesBy(p -> matches(p, q) && hasTags(p, wanted) && (!region
                    || dbl(p, "lat") <= neLat && dbl(p, "lat") >= swLat && dbl(p, "lon") <= neLon && dbl(p, "lon") >= swLon), lat, lon);
            return data(o("result", v4Shorts(page(found, r.qi("limit"), 0)), "searchType", used));
        });
        on("GET", "v4/suggests", r -> {
            String q = r.q("q");
            Set<String> wanted = tagIds(r.q("tags"));
            List<JsonObject> found = placesBy(p -> inCity(r.qi("city")).test(p) && matches(p, q) && hasTags(p, wanted), r.qd("latitude"), r.qd("longitude"));
            String t = q == null ? "" : q.toLowerCase(Locale.ROOT).trim();
            Set<String> suggestions = new LinkedHashSet<>();
            for (JsonObject p : found) for (String n : List.of(s(p, "name"), networkName(p))) if (n.toLowerCase(Locale.ROOT).contains(t)) suggestions.add(n);
            List<JsonObject> tagHits = tags.values().stream().filter(x -> !t.isEmpty() && s(x, "name").toLowerCase(Locale.ROOT).contains(t)).collect(Collectors.toList());
            return data(o("suggestions", page(new ArrayList<>(suggestions), 5, 0), "tags", tagHits, "organizations", v4Shorts(page(found, 5, 0))));
        });
        on("GET", "v3/organizations/search", r -> {
            User u = r.userQ();
            String q = r.q("searchQuery");
            Double lat = r.qd("latitude"), lon = r.qd("longitude");
            List<JsonObject> items = new ArrayList<>();
            String t = q == null ? "" : q.toLowerCase(Locale.ROOT);
            for (JsonObject n : networks.values())
                if (!t.isBlank() && s(n, "name").toLowerCase(Locale.ROOT).contains(t))
                    items.add(o("id", s(n, "id"), "name", s(n, "name"), "logoImageUrl", s(n, "logo"), "type", "network"));
            for (JsonObject p : placesBy(p -> matches(p, q), lat, lon))
                items.add(o("id", s(p, "id"), "name", s(p, "name"), "address", s(p, "address"), "distance", distance(p, lat, lon),
                        "logoImageUrl", s(networks.get(s(p, "networkId")), "logo"), "type", "organization"));
            log("search by " + u.phone + ": " + q + " -> " + items.size());
            return data(o("foundItems", page(items, r.qi("limit"), r.qi("offset"))));
        });
        on("GET", "v4/organizations/plz/{uid}", r -> data(v4Place(place(r.p(0)))));
        on("GET", "v4/organizations/{afishaId}", r -> {
            try {
                return data(v4Place(placeByAfisha(Long.parseLong(r.p(0)))));
            } catch (NumberFormatException e) {
                throw bad("Неверный номер заведения");
            }
        });
        on("GET", "v4/networks/{id}/organizations", r -> {
            if (!networks.containsKey(r.p(0))) throw notFound("Сеть " + r.p(0));
            return data(v4Shorts(placesBy(p -> r.p(0).equals(s(p, "networkId")), r.qd("latitude"), r.qd("longitude"))));
        });
        on("GET", "v4/marketingcampaigns/{id}/organizations", r -> {
            String net = s(campaign(r.p(0)), "networkId");
            return data(v4Shorts(placesBy(p -> net.equals(s(p, "networkId")), r.qd("latitude"), r.qd("longitude"))));
        });
        on("GET", "v4/loyalty/{kind}/{id}/organizations", r -> {
            JsonObject x;
            switch (r.p(0)) {
                case "gifts": x = gifts.get(Long.valueOf(r.p(1))); break;
                case "coupons": x = coupons.get(r.p(1)); break;
                case "abonnements": x = abonnements.get(r.p(1)); break;
                default: throw notFound("Раздел " + r.p(0));
            }
            if (x == null) throw notFound("Награда " + r.p(1));
            String net = s(x, "networkId");
            return data(o("organizations", v4Shorts(placesBy(p -> net.equals(s(p, "networkId")), r.qd("latitude"), r.qd("longitude")))));
        });
        on("GET", "v4/compilations", r -> {
            Integer city = r.qi("city");
            Double lat = r.qd("latitude"), lon = r.qd("longitude");
            List<JsonObject> l = compilations.values().stream().filter(c -> city == null || city <= 0 || city == c.get("cityId").getAsInt())
                    .map(c -> compilation(c, lat, lon)).collect(Collectors.toList());
            return data(page(l, r.qi("limit"), r.qi("offset")));
        });
        on("GET", "v4/compilations/{id}", r -> {
            JsonObject c = compilations.get(Long.valueOf(r.p(0)));
            if (c == null) throw notFound("Подборка " + r.p(0));
            c.addProperty("views", c.get("views").getAsInt() + 1);
            return data(compilation(c, null, null));
        });
        on("GET", "v3/organization/nearby", r -> {
            User u = r.userQ();
            Double lat = r.qd("latitude"), lon = r.qd("longitude");
            return page(placesBy(p -> true, lat, lon), r.qi("limit"), r.qi("offset")).stream()
                    .map(p -> o("organization", v3Org(p, lat, lon), "wallet", v3Wallet(u.wallets.get(s(p, "networkId"))))).collect(Collectors.toList());
        });
        on("GET", "v3/organization/map", r -> {
            Double lat = r.qd("latitude"), lon = r.qd("longitude");
            return data(page(placesBy(p -> true, lat, lon), r.qi("limit"), r.qi("offset")).stream()
                    .map(p -> o("id", s(p, "id"), "name", s(p, "name"), "address", s(p, "address"), "logoImageUrl", s(networks.get(s(p, "networkId")), "logo"),
                            "latitude", dbl(p, "lat"), "longitude", dbl(p, "lon"), "supportedFeatures", p.get("features"), "source", "Evnovel"))
                    .collect(Collectors.toList()));
        });
        on("GET", "v3/network/{id}/organizations", r -> {
            r.userQ();
            if (!networks.containsKey(r.p(0))) throw notFound("Сеть " + r.p(0));
            Double lat = r.qd("latitude"), lon = r.qd("longitude");
            return page(placesBy(p -> r.p(0).equals(s(p, "networkId")), lat, lon), r.qi("limit"), r.qi("offset")).stream()
                    .map(p -> v3Org(p, lat, lon)).collect(Collectors.toList());
        });
        on("GET", "v3/organization/{id}", r -> {
            r.userQ();
            return v3Org(place(r.p(0)), r.qd("latitude"), r.qd("longitude"));
        });
        on("GET", "v3/organization/{id}/short", r -> v3OrgShort(place(r.p(0))));
        on("GET", "v3/organization/{id}/withWallet", r -> {
            User u = r.userQ();
            JsonObject p = place(r.p(0));
            return data(o("organization", v3Org(p, r.qd("latitude"), r.qd("longitude")), "wallet", v3Wallet(u.wallets.get(s(p, "networkId")))));
        });

        // ----- loyalty: wallets, campaigns, gifts, coupons, season tickets, promo codes, referral
        on("GET", "v3/user/{id}/wallets", r -> {
            User u = self(r, r.p(0));
            Double lat = r.qd("latitude"), lon = r.qd("longitude");
            List<JsonObject> l = new ArrayList<>();
            for (Wallet w : u.wallets.values()) {
                JsonObject n = networks.get(w.networkId), p = nearestOf(w.networkId, lat, lon);
                l.add(o("network", o("id", s(n, "id"), "name", s(n, "name")), "nearbyOrganization", p == null ? null : v3Org(p, lat, lon), "wallet", v3Wallet(w)));
            }
            if (lat != null && lon != null) l.sort(Comparator.comparingDouble(x -> dbl(x.getAsJsonObject("nearbyOrganization"), "distance")));
            return page(l, r.qi("limit"), r.qi("offset"));
        });
        on("GET", "v3/user/{id}/wallet/{org}", r -> {
            User u = self(r, r.p(0));
            Wallet w = u.wallets.get(s(place(r.p(1)), "networkId"));
            if (w == null) throw notFound("Кошелёк");
            return v3Wallet(w);
        });
        on("GET", "v3/campaigns", r -> {
            User u = r.optUser(r.q("userId"));
            Double lat = r.qd("latitude"), lon = r.qd("longitude");
            return page(campaigns.values().stream().filter(StubBackend::active).map(c -> campaignWithOrg(c, u, lat, lon)).collect(Collectors.toList()),
                    r.qi("limit"), r.qi("offset"));
        });
        on("GET", "v3/organization/{id}/campaigns", r -> {
            User u = r.userQ();
            boolean withGifts = Integer.valueOf(1).equals(r.qi("includeInactiveWithGifts"));
            return page(campaignsOf(s(place(r.p(0)), "networkId")).stream()
                    .filter(c -> active(c) || withGifts && u.gifts.stream().anyMatch(g -> s(c, "id").equals(g.campaignId)))
                    .map(c -> v3Campaign(c, u)).collect(Collectors.toList()), r.qi("limit"), r.qi("offset"));
        });
        on("GET", "v3/campaign/{id}", r -> v3Campaign(campaign(r.p(0)), r.userQ()));
        on("GET", "v3/campaign/{id}/organizations", r -> {
            User u = r.userQ();
            String net = s(campaign(r.p(0)), "networkId");
            Double lat = r.qd("latitude"), lon = r.qd("longitude");
            // nearest first to where the request says, else to where the caller is (as v3/user/{id}/location tells)
            JsonObject at = userCity(u);
            return page(placesBy(p -> net.equals(s(p, "networkId")), lat != null ? lat : dbl(at, "lat"), lon != null ? lon : dbl(at, "lon")),
                    r.qi("limit"), r.qi("offset")).stream()
                    .map(p -> v3Org(p, lat, lon)).collect(Collectors.toList());
        });
        on("GET", "v3/user/{id}/gifts", r -> {
            User u = self(r, r.p(0));
            String net = s(place(r.need("organizationId")), "networkId");
            return data(u.gifts.stream().filter(g -> net.equals(s(g.gift, "networkId"))).map(this::v3Gift).collect(Collectors.toList()));
        });
        on("GET", "v4/loyalty/gifts/my", r -> {
            User u = r.user(null);
            String net = s(place(r.need("clientId")), "networkId");
            return data(o("gifts", u.gifts.stream().filter(g -> net.equals(s(g.gift, "networkId")) && giftStatus(g).equals("active"))
                    .map(this::v4Gift).collect(Collectors.toList())));
        });
        on("GET", "v4/loyalty/coupons/my", r -> {
            User u = r.user(null);
            String net = s(place(r.need("clientId")), "networkId");
            LocalDateTime now = LocalDateTime.now();
            int cents = intOr(currency(), "centsCount", 100); // the app reads a coupon's amount as money: in hundredths
            return data(o("coupons", u.coupons.stream().filter(c -> net.equals(s(c.coupon, "networkId")) && c.balance > 0 && c.expires.isAfter(now))
                    .map(c -> o("id", s(c.coupon, "id"), "name", s(c.coupon, "name"), "description", s(c.coupon, "description"), "balance", c.balance * cents,
                            "expirations", List.of(o("date", c.expires.format(DT), "amount", c.balance * cents)))).collect(Collectors.toList())));
        });
        on("GET", "v4/loyalty/abonnements/my", r -> {
            User u = r.user(null);
            String net = s(place(r.need("clientId")), "networkId");
            LocalDateTime now = LocalDateTime.now();
            return data(o("abonnements", u.abonnements.stream().filter(a -> net.equals(s(a.abon, "networkId")) && a.expires.isAfter(now))
                    .map(a -> o("id", s(a.abon, "id"), "name", s(a.abon, "name"), "description", s(a.abon, "description"),
                            "iconImageUrl", s(a.abon, "iconImageUrl"), "usedItemsCount", a.used, "itemsCount", a.abon.get("itemsCount"),
                            "expirationDate", a.expires.format(DT))).collect(Collectors.toList())));
        });
        on("GET", "v4/loyalty/promocodes/my", r -> {
            User u = r.user(null);
            return data(o("campaigns", u.promoActivated.stream().map(id -> promoCampaign(campaigns.get(id), u)).collect(Collectors.toList())));
        });
        on("GET", "v4/loyalty/promocodes/{code}/campaigns", r -> {
            User u = r.user(r.q("clientId"));
            return data(o("campaigns", promoCampaigns(r.p(0)).stream().map(c -> promoCampaign(c, u)).collect(Collectors.toList())));
        });
        on("PUT", "v4/loyalty/promocodes/{code}", r -> {
            User u = r.user(null);
            String id = r.need("campaignId");
            JsonObject c = promoCampaigns(r.p(0)).stream().filter(x -> id.equals(s(x, "id"))).findFirst().orElse(null);
            String code, message;
            if (c == null) {
                code = "invalidCampaign";
                message = "Промокод не относится к этой акции";
            } else if (!active(c)) {
                code = "campaignOutOfDate";
                message = "Акция закончилась";
            } else if (!u.promoActivated.add(id)) {
                code = "alreadyActivated";
                message = "Акция уже активирована";
            } else {
                code = "success";
                message = "Акция «" + s(c, "name") + "» активирована";
            }
            return data(o("result", o("code", code, "message", message)));
        });
        on("POST", "v3/referralCampaign/{id}/referrer", r -> {
            User u = r.userB();
            JsonObject c = campaign(r.p(0));
            if (!"referral".equals(s(c, "kind"))) throw bad("Это не реферальная акция");
            if (!active(c)) return data(o("status", "canNotBeReferrer", "link", null));
            String link = u.referrerLinks.computeIfAbsent(s(c, "id"), k -> UUID.randomUUID().toString().substring(0, 8));
            referralLinks.put(link, new String[]{s(c, "id"), u.id});
            String url = "https://service.example/referral/" + s(c, "id") + "?link=" + link;
            return data(o("status", "isReferrer", "link", o("fullUrl", url, "message", "Приходи в «" + s(networks.get(s(c, "networkId")), "name") + "» — по ссылке тебя ждёт подарок: " + url)));
        });
        on("POST", "v3/referralCampaign/{id}/referral", r -> {
            User u = r.userB();
            JsonObject c = campaign(r.p(0));
            String[] link = referralLinks.get(r.b("linkId"));
            User referrer = link == null ? null : users.get(link[1]);
            String status;
            boolean paidBefore = u.history.stream().anyMatch(h -> h.getAsJsonObject("organization") != null && h.get("order") != null && !h.get("order").isJsonNull()
                    && s(c, "networkId").equals(s(place(s(h.getAsJsonObject("organization"), "id")), "networkId")));
            if (link == null || !link[0].equals(s(c, "id"))) status = "invalidLink";
            else if (!active(c)) status = "campaignOutOfDate";
            else if (referrer == u) status = "dontSatisfyConditions";
            else if (u.referredIn.contains(s(c, "id")) || paidBefore) status = "alreadyRegistered";
            else {
                status = "success";
                u.referredIn.add(s(c, "id"));
                grantGift(u, gifts.get(c.get("referralGiftId").getAsLong()), s(c, "id"), 0);
                grantGift(referrer, gifts.get(c.get("referrerGiftId").getAsLong()), s(c, "id"), 0);
            }
            return data(o("status", status, "campaign", campaignWithOrg(c, u, null, null),
                    "referrer", referrer == null ? null : o("name", userName(referrer), "sex", referrer.profile.has("sex") ? s(referrer.profile, "sex") : "0", "imageUrl", s(referrer.profile, "imageUrl"))));
        });

        // ----- check-in, order, payment
        on("POST", "v3/visit", r -> {
            User u = r.userB();
            JsonObject p = place(r.need("organizationId"));
            String table = r.b("tableId");
            Visit v = new Visit();
            v.id = UUID.randomUUID().toString();
            v.userId = u.id;
            v.placeId = s(p, "id");
            v.barcode = 100000 + RND.nextInt(900000);
            Order o = null;
            if (table != null) {
                if (!has(p, "CheckinInTable")) throw bad("Здесь нельзя сесть за стол через приложение");
                if (!strs(p, "tables").contains(table)) throw err(500, 2302, "Стол " + table + " не найден");
                o = tableOrder(v.placeId, table);
                if (o.userId != null && !o.userId.equals(u.id)) throw err(500, 2301, "Стол " + table + " занят другим гостем");
                if ("payment".equals(o.status) && has(p, "DeniedCheckinAfterPrecheque")) throw err(500, 2303, "Счёт уже распечатан");
                o.userId = u.id;
                o.visitId = v.id;
                v.table = table;
                v.orderId = o.id;
            }
            visits.put(v.id, v);
            return data(o("visitId", v.id, "barcode", v.barcode, "order", visitOrder(o)));
        });
        on("PUT", "v3/visit/{id}/finish", r -> {
            User u = r.userQ();
            Visit v = visits.get(r.p(0));
            if (v == null || !v.userId.equals(u.id)) throw notFound("Визит " + r.p(0));
            v.open = false;
            Order o = v.orderId == null ? null : orders.get(v.orderId);
            if (o != null && u.id.equals(o.userId) && !"paid".equals(o.status) && !"closed".equals(o.status)) o.userId = null;
            return null;
        });
        on("GET", "v3/user/{id}/activeVisits", r -> {
            User u = self(r, r.p(0));
            String org = r.q("organizationId");
            List<JsonObject> l = visits.values().stream().filter(v -> v.open && v.userId.equals(u.id) && (org == null || org.equals(v.placeId)))
                    .map(v -> o("id", v.id, "order", visitOrder(v.orderId == null ? null : orders.get(v.orderId)))).collect(Collectors.toList());
            return data(o("visits", page(l, r.qi("limit"), r.qi("offset"))));
        });
        on("GET", "v3/order", r -> {
            User u = r.userQ();
            Visit v = visits.get(r.need("visitId"));
            if (v == null || !v.userId.equals(u.id)) throw notFound("Визит");
            if (v.orderId == null) return data(o("order", null));
            return data(o("order", nwOrder(orders.get(v.orderId))));
        });
        on("POST", "v3/order/preCheque", r -> {
            User u = r.userB();
            Order o = ownOrder(u, r.need("orderId"));
            if (!"ordering".equals(o.status) && !"payment".equals(o.status)) throw err(500, 554, "Заказ уже оплачен или закрыт");
            if (bool(place(o.placeId), "cash")) verifyCode(o);
            if ("payment".equals(o.status) && !bool(r.body, "force")) return null;
            o.status = "payment";
            // Only logged here; no pre-cheque is printed for the table.
            log("pre-cheque printed for order " + o.id + " at table " + o.table);
            return null;
        });
        on("GET", "v3/order/{id}", r -> {
            User u = r.userQ();
            Order o = order(r.p(0));
            List<JsonObject> tx = u.history.stream().filter(h -> h.get("order") != null && !h.get("order").isJsonNull() && o.id.equals(s(h.getAsJsonObject("order"), "id")))
                    .collect(Collectors.toList());
            if (tx.isEmpty()) ownOrder(u, o.id);
            return data(o("order", nwOrder(o), "isSplit", o.split != null, "deliveryInfo", null, "preorderInfo", null, "transactions", tx));
        });
        on("GET", "v3/order/{id}/status", r -> data(visitOrder(ownOrder(r.userQ(), r.p(0)))));
        on("GET", "v3/orders/{id}/pay-limits", r -> {
            User u = r.userQ();
            return data(payData(u, ownOrder(u, r.p(0))));
        });
        on("PUT", "v3/hashcodes/{code}", r -> {
            User u = r.userB();
            for (JsonElement e : seed.getAsJsonArray("tableOrders")) {
                JsonObject t = e.getAsJsonObject();
                if (!r.p(0).equals(s(t, "chequeCode"))) continue;
                Order o = tableOrder(s(t, "placeId"), s(t, "table"));
                if (o.userId != null && !o.userId.equals(u.id)) throw err(500, 558, "Заказ привязан к другому гостю");
                o.userId = u.id;
                return data(payData(u, o));
            }
            throw bad("Неверный код чека");
        });
        on("POST", "v3/order/pay", r -> {
            User u = r.userB();
            Order o = order(r.need("orderId"));
            return pay(u, o, r.body.getAsJsonArray("walletPayments"), r.body.getAsJsonArray("tipsWalletPayments"), r.b("transactionId"));
        });
        on("GET", "v3/order/{id}/payResult", r -> {
            Order o = ownOrder(r.userQ(), r.p(0));
            if (o.payResult != null) return o.payResult;
            return o("paymentResults", List.of(), "tipsResults", List.of(), "requiredCashPaymentSum", 0, "nextRetryMs", 0, "currency", currency(),
                    "error", "Оплата не начата", "state", "2");
        });
        on("GET", "v3/order/{id}/loyaltyResult", r -> {
            User u = r.userQ();
            Order o = ownOrder(u, r.p(0));
            return data(o.loyalty != null ? o.loyalty : loyaltyResult(u, o, o.toPay(), null));
        });
        on("POST", "v3/order/{id}/calculateLoyaltyResultPreview", r -> {
            User u = r.userB();
            Order o = ownOrder(u, r.p(0));
            int bonus = 0;
            for (JsonElement e : r.body.has("walletPayments") && r.body.get("walletPayments").isJsonArray() ? r.body.getAsJsonArray("walletPayments") : new JsonArray())
                if ("Evnovel.Bonus".equals(s(e.getAsJsonObject(), "code"))) bonus += intOr(e.getAsJsonObject(), "sum", 0);
            bonus = Math.min(bonus, bonusMax(u, o));
            return data(loyaltyResult(u, o, Math.max(0, o.toPay() - bonus), null));
        });
        on("PUT", "v3/order/{id}/unbind", r -> {
            User u = r.userQ();
            Order o = order(r.p(0));
            if (!u.id.equals(o.userId)) throw err(500, 559, "Вы не привязаны к этому заказу");
            o.userId = null;
            Visit v = o.visitId == null ? null : visits.get(o.visitId);
            if (v != null) v.open = false;
            return null;
        });
        on("PUT", "v3/order/complete", r -> {
            User u = r.userB();
            Order o = ownOrder(u, r.need("orderId"));
            if (!"paid".equals(o.status) && !"closed".equals(o.status)) throw bad("Заказ ещё не оплачен");
            o.status = "closed";
            feedbacks.add(o("orderId", o.id, "userId", u.id, "isLike", r.body.get("isLike"), "comment", r.b("comment")));
            Visit v = o.visitId == null ? null : visits.get(o.visitId);
            if (v != null) v.open = false;
            return null;
        });
        on("POST", "v3/order/callWaiter", r -> {
            User u = r.userB();
            Order o = ownOrder(u, r.need("orderId"));
            if (!has(place(o.placeId), "CallWaiter")) throw bad("Вызов официанта здесь недоступен");
            log("waiter " + o.waiter + " called to table " + o.table + (r.b("message") == null ? "" : ": " + r.b("message")));
            return null;
        });
        on("POST", "v3/order/validate", r -> {
            User u = r.userB();
            Order o = ownOrder(u, r.need("orderId"));
            verifyCode(o);
            if (o.verifyAttempts <= 0) return data(o("status", "tryCountExceeded", "remainingAttempts", 0));
            if (o.verifyCode.equals(r.b("code"))) return data(o("status", "ok", "remainingAttempts", o.verifyAttempts));
            o.verifyAttempts--;
            return data(o("status", o.verifyAttempts > 0 ? "invalidCode" : "tryCountExceeded", "remainingAttempts", o.verifyAttempts));
        });
        on("POST", "v3/user/{id}/generateCode", r -> {
            User u = self(r, r.p(0));
            // seven digits: the app shows the code as an EAN-8 barcode (the code and its check digit)
            int code = 1000000 + RND.nextInt(9000000);
            log("payment code for " + u.phone + ": " + code);
            return o("code", code, "ttlSeconds", 300);
        });
        on("POST", "v3/order/nfctag", r -> {
            User u = r.userB();
            String tag = r.need("nfcTag");
            JsonObject p = places.values().stream().filter(x -> strs(x, "posTags").contains(tag)).findFirst()
                    .orElseThrow(() -> err(500, 880, "Метка не найдена"));
            log("NFC tag " + tag + " of " + s(p, "name") + ": guest " + u.phone + " sent to the POS");
            return null;
        });
        on("GET", "v3/user/{id}/paymentAccounts", r -> data(o("paymentCard", self(r, r.p(0)).card)));
        on("POST", "v3/paymentCard/{id}/bind", r -> {
            User u = self(r, r.p(0));
            u.pendingBinding = UUID.randomUUID().toString();
            pendingRedirects.put(u.pendingBinding, new String[]{u.id, r.b("redirectUrl")});
            // Points the app at this server's own card form (cardForm) in place of a bank's page.
            return new JsonPrimitive(baseUrl.replace(PREFIX, "/") + "stub/card-form?requestId=" + u.pendingBinding);
        });
        on("GET", "v3/paymentCard/{id}/result", r -> {
            User u = self(r, r.p(0));
            // A pending binding is completed here even when the card form was never opened.
            if (u.pendingBinding != null) bindCard(u);
            if (u.card == null) return o("error", "Нет запроса на привязку карты", "paymentState", "2");
            return o("paymentState", "1", "nextRetryMs", 0);
        });
        on("POST", "v3/paymentCard/{id}/unbind", r -> {
            // The app unbinds before each new binding, a first card included: no card bound is no error.
            User u = self(r, r.p(0));
            u.card = null;
            return null;
        });

        // ----- split
        on("POST", "v3/split/start", r -> {
            User u = r.userB();
            Order o = ownOrder(u, r.need("orderId"));
            if (!has(place(o.placeId), "SplitOrder")) throw bad("Разделить счёт здесь нельзя");
            if (o.split == null) {
                o.split = new Split();
                o.split.root = u.id;
                o.split.users.add(u.id);
                o.split.invite = UUID.randomUUID().toString().substring(0, 12);
            }
            return data(splitView(o, u));
        });
        on("GET", "v3/split/status", r -> {
            User u = r.userQ();
            return data(splitView(splitOrder(u, r.need("orderId")), u));
        });
        on("GET", "v3/split/participants", r -> {
            Order o = splitOrder(r.userQ(), r.need("orderId"));
            return data(r.qs("id").stream().filter(o.split.users::contains).map(users::get)
                    .map(x -> o("id", x.id, "name", userName(x), "phone", x.phone, "imageUrl", s(x.profile, "imageUrl"))).collect(Collectors.toList()));
        });
        on("GET", "v3/split/link", r -> {
            Order o = splitOrder(r.userQ(), r.need("orderId"));
            String url = "https://service.example/split/invite?inviteToken=" + o.split.invite + "&organizationId=" + o.placeId;
            return data(o("url", url, "message", "Разделим счёт в «" + s(place(o.placeId), "name") + "»: " + url));
        });
        on("POST", "v3/split/enter", r -> {
            User u = r.userB();
            String token = r.need("inviteToken");
            Order o = orders.values().stream().filter(x -> x.split != null && token.equals(x.split.invite)).findFirst()
                    .orElseThrow(() -> bad("Приглашение недействительно"));
            if (!"ordering".equals(o.status) && !"payment".equals(o.status)) throw err(500, 554, "Счёт уже оплачен");
            if (!o.split.users.contains(u.id)) o.split.users.add(u.id);
            return data(o("orderId", o.id));
        });
        on("POST", "v3/split/bind", r -> {
            User u = r.userB();
            Order o = splitOrder(u, r.need("orderId"));
            Item i = splitItem(o, r);
            if (i.paid || i.splitUser != null && !i.splitUser.equals(u.id)) throw bad("Позицию уже выбрал другой гость");
            i.splitUser = u.id;
            return data(splitView(o, u));
        });
        on("POST", "v3/split/unbind", r -> {
            User u = r.userB();
            Order o = splitOrder(u, r.need("orderId"));
            Item i = splitItem(o, r);
            if (i.paid || !u.id.equals(i.splitUser)) throw bad("Это не ваша позиция");
            i.splitUser = null;
            return data(splitView(o, u));
        });
        on("POST", "v3/split/leave", r -> {
            User u = r.userB();
            Order o = splitOrder(u, r.need("orderId"));
            o.items.stream().filter(i -> !i.paid && u.id.equals(i.splitUser)).forEach(i -> i.splitUser = null);
            if (u.id.equals(o.split.root)) o.split = null;
            else o.split.users.remove(u.id);
            return null;
        });
        on("POST", "v3/split/suborder", r -> {
            User u = r.userB();
            Order o = splitOrder(u, r.need("orderId"));
            List<Item> mine = o.items.stream().filter(i -> !i.paid && u.id.equals(i.splitUser)).collect(Collectors.toList());
            if (mine.isEmpty()) throw bad("Выберите свои позиции");
            Order sub = o.split.subOrders.containsKey(u.id) ? orders.get(o.split.subOrders.get(u.id)) : null;
            if (sub == null || "paid".equals(sub.status)) {
                sub = new Order();
                sub.id = UUID.randomUUID().toString();
                sub.placeId = o.placeId;
                sub.table = o.table;
                sub.waiter = o.waiter;
                sub.number = ++seq;
                sub.parentId = o.id;
                sub.userId = u.id;
                orders.put(sub.id, sub);
                o.split.subOrders.put(u.id, sub.id);
            }
            sub.items = new ArrayList<>();
            for (Item i : mine) {
                Item c = new Item();
                c.id = i.id;
                c.name = i.name;
                c.qty = i.qty;
                c.price = i.price;
                c.mods = i.mods;
                sub.items.add(c);
            }
            // the share's bill is printed at once: its order waits for the guest's payment
            sub.status = "payment";
            log("pre-cheque printed for the share " + sub.id + " of order " + o.id);
            return null;
        });

        // ----- profile: history, reservations, favourites
        on("GET", "v3/user/{id}/activityHistory", r -> {
            User u = self(r, r.p(0));
            Set<String> exclude = new HashSet<>(Arrays.asList(String.valueOf(r.q("exclude")).split(",")));
            return data(page(u.history.stream().filter(h -> !exclude.contains(s(h, "type"))).collect(Collectors.toList()), r.qi("limit"), r.qi("offset")));
        });
        on("GET", "v3/organization/{id}/reservationTimes", r -> {
            r.userQ();
            LocalDate date;
            try {
                date = LocalDate.parse(r.need("date"));
            } catch (RuntimeException e) {
                throw bad("Неверная дата");
            }
            return data(o("times", reservationTimes(place(r.p(0)), date, r.qi("guestsCount") == null ? 2 : r.qi("guestsCount"))));
        });
        on("POST", "v3/organization/reserve", r -> {
            User u = r.userB();
            JsonObject p = place(r.need("organizationId"));
            LocalDateTime t;
            try {
                t = LocalDateTime.parse(r.need("date"), DT);
            } catch (RuntimeException e) {
                throw bad("Неверная дата");
            }
            int guests = intOr(r.body, "guestsCount", 0);
            if (!reservationTimes(p, t.toLocalDate(), guests).contains(t.format(HM))) throw err(500, 3002, "Это время уже занято, выберите другое");
            Reservation x = new Reservation();
            x.id = newId("res");
            x.userId = u.id;
            x.placeId = s(p, "id");
            x.time = t;
            x.guests = guests;
            x.comment = r.b("comment");
            reservations.put(x.id, x);
            // Only logged; no restaurant receives the booking.
            log("reservation " + x.id + " at " + s(p, "name") + " " + t.format(DT) + " for " + guests + " sent to the restaurant");
            return null;
        });
        on("GET", "v4/reservations", r -> {
            User u = r.user(null);
            return data(page(reservations.values().stream().filter(x -> x.userId.equals(u.id)).sorted(Comparator.comparing((Reservation x) -> x.time).reversed())
                    .map(this::nwReservation).collect(Collectors.toList()), r.qi("limit"), r.qi("offset")));
        });
        on("DELETE", "v4/reservations/{id}", r -> {
            User u = r.user(null);
            Reservation x = reservations.get(r.p(0));
            if (x == null || !x.userId.equals(u.id)) throw notFound("Бронь " + r.p(0));
            if (!"CREATED_DYNAMIC".equals(x.status)) throw bad("Бронь уже нельзя отменить");
            x.status = "CANCELED_BY_USER";
            log("reservation " + x.id + " cancelled by the guest");
            return null;
        });
        on("GET", "v4/favorites/organizations", r -> {
            User u = r.user(null);
            Double lat = r.qd("latitude"), lon = r.qd("longitude");
            Integer city = r.qi("city");
            List<Map.Entry<String, String>> favs = new ArrayList<>(u.favorites.entrySet());
            favs.removeIf(f -> !inCity(city).test(placesByAfisha.get(Long.valueOf(f.getKey()))));
            if ("distance".equals(r.q("sort")) && lat != null && lon != null)
                favs.sort(Comparator.comparingDouble(f -> distance(placesByAfisha.get(Long.valueOf(f.getKey())), lat, lon)));
            else favs.sort(Map.Entry.<String, String>comparingByValue().reversed());
            return data(page(favs, r.qi("limit"), r.qi("offset")).stream()
                    .map(f -> o("timeCreated", f.getValue(), "organization", v4Short(placesByAfisha.get(Long.valueOf(f.getKey()))))).collect(Collectors.toList()));
        });
        on("POST", "v4/favorites", r -> {
            User u = r.userB();
            if (!"organization".equals(r.b("type"))) throw bad("В избранное добавляются только заведения");
            JsonObject p;
            try {
                p = placeByAfisha(Long.parseLong(r.need("id")));
            } catch (NumberFormatException e) {
                throw bad("Неверный номер заведения");
            }
            u.favorites.putIfAbsent(s(p, "afishaId"), r.b("timeCreated") == null ? now() : r.b("timeCreated"));
            return null;
        });
        on("DELETE", "v4/favorites", r -> {
            User u = r.user(null);
            if (!"organization".equals(r.q("type"))) throw bad("В избранном только заведения");
            if (u.favorites.remove(r.need("id")) == null) throw notFound("Заведение в избранном");
            return null;
        });
        on("POST", "v3/goods/urls", r -> {
            User u = r.userB();
            JsonObject p = place(r.need("organizationId"));
            String token = UUID.randomUUID().toString();
            return data(o("token", token, "webViewUrl", s(p, "website") + r.b("section") + "?token=" + token + "&phone=" + u.phone,
                    "cancelUrl", s(p, "website") + "cancel"));
        });
    }

    private final Map<String, String[]> pendingRedirects = new HashMap<>();

    void bindCard(User u) {
        // Makes up the card, with a random four-digit fragment, where a bank's form binds the card
        // the guest types in.
        u.card = o("cardType", "VISA", "panFragment", String.format("%04d", RND.nextInt(10000)));
        u.pendingBinding = null;
        log("card " + s(u.card, "panFragment") + " bound for " + u.phone);
    }

    /** The bank's card form: binding the card, then back to the app's redirect URL. */
    private void cardForm(HttpExchange ex) throws IOException {
        String q = ex.getRequestURI().getQuery();
        String id = q == null ? "" : q.replaceFirst("^requestId=", "");
        String redirect;
        synchronized (this) {
            String[] pending = pendingRedirects.remove(id);
            User u = pending == null ? null : users.get(pending[0]);
            if (u != null && id.equals(u.pendingBinding)) bindCard(u);
            redirect = pending == null ? null : pending[1];
        }
        if (redirect != null) ex.getResponseHeaders().set("Location", redirect);
        byte[] b = ("<html><body>" + (redirect == null ? "Запрос не найден" : "Карта привязана") + "</body></html>").getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        ex.sendResponseHeaders(redirect == null ? 404 : 302, b.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(b);
        }
    }

    JsonObject compilation(JsonObject c, Double lat, Double lon) {
        Set<String> ids = new HashSet<>(strs(c, "places"));
        List<JsonObject> ps = placesBy(p -> ids.contains(s(p, "afishaId")), lat, lon);
        return o("id", c.get("id"), "name", s(c, "name"), "coverUrl", s(c, "cover"), "lowQualityCover", s(c, "cover"), "count", ps.size(),
                "views", c.get("views"), "isPromo", bool(c, "isPromo"), "organizations", v4Shorts(ps));
    }

    List<JsonObject> promoCampaigns(String code) {
        for (JsonElement e : seed.getAsJsonArray("promocodes")) {
            JsonObject x = e.getAsJsonObject();
            if (s(x, "code").equalsIgnoreCase(code)) return strs(x, "campaigns").stream().map(campaigns::get).collect(Collectors.toList());
        }
        throw bad("Промокод " + code + " не найден");
    }

    JsonObject promoCampaign(JsonObject c, User u) {
        JsonObject p = nearestOf(s(c, "networkId"), null, null);
        return o("marketingCampaign", v4Campaign(c, u), "place", o("name", s(networks.get(s(c, "networkId")), "name"), "logoUrl", s(networks.get(s(p, "networkId")), "logo")));
    }
}
