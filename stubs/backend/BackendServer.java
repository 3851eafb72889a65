/*
 * Stand-in for the app's backend API (the REST API the app reaches at <host>/api/mobile/), for tests
 * and the start command. It is not the real backend: a small in-memory server seeded from
 * stubs/backend/seed.json, built on the JDK's HttpServer and Gson.
 *
 * Run on its own:  java -cp <classes>:<gson.jar> backend.BackendServer   (prints its host, then serves
 * until killed). From tests: BackendServer.start(), then reset() between tests.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

public final class BackendServer {

    /** Every route lives under this path; the app's Retrofit base URL is host() + PREFIX. */
    public static final String PREFIX = "/api/mobile/";
    public static final String SESSION_HEADER = "X-Bettr-Session";
    public static final String VERSION_HEADER = "X-Bettr-AppVersion";

    private static final String SEED_FILE = "stubs/backend/seed.json";
    private static final String SEED_RESOURCE = "/backend/seed.json";
    private static final Gson GSON = new Gson();
    private static final SecureRandom RANDOM = new SecureRandom();

    private static BackendServer instance;

    private final HttpServer http;
    private final List<Route> routes = new ArrayList<>();
    /** Session token -> id_user of the signed-in user. */
    private final Map<String, Integer> sessions = new HashMap<>();
    /** Current data, a fresh copy of seed.json after start() and reset(). */
    private JsonObject data;

    // ------------------------------------------------------------------ routes

    /**
     * The route table. Paths are relative to PREFIX, {name} segments bind r.param("name").
     * open(...) routes need no session; route(...) routes answer 401 without a valid one.
     */
    private void declareRoutes() {
        open("GET", "user/check_version", this::checkVersion);
        open("POST", "user/signin", this::signin);
        route("POST", "user/signout", r -> { sessions.remove(r.session); return ok(new JsonObject()); });
        route("GET", "user/informations", r -> ok(data.get("user")));
        route("GET", "user/restrictions", r -> ok(data.get("rights")));
    }

    private Reply checkVersion(Req r) {
        String appVersion = r.header(VERSION_HEADER);
        String min = data.has("min_app_version") ? data.get("min_app_version").getAsString() : "0";
        if (appVersion == null || compareVersions(appVersion, min) < 0) {
            return error(426, "Application version " + appVersion + " is below the minimum " + min);
        }
        return ok(new JsonObject());
    }

    private Reply signin(Req r) {
        if (!r.body.isJsonObject()) return error(400, "Expected a JSON body with email and password");
        JsonObject body = r.body.getAsJsonObject();
        JsonObject login = data.getAsJsonObject("login");
        String email = str(body, "email");
        String password = str(body, "password");
        if (email == null || password == null
                || !email.trim().equalsIgnoreCase(str(login, "email"))
                || !password.equals(str(login, "password"))) {
            return error(401, "Invalid email or password");
        }
        String token = newSession();
        JsonObject out = new JsonObject();
        out.addProperty("id_user", currentUserId());
        return ok(out).header(SESSION_HEADER, token);
    }

    // ------------------------------------------------------------------ public API

    /** Starts the one server of this JVM on 127.0.0.1 and a free port, or returns the running one. */
    public static synchronized BackendServer start() {
        if (instance == null) {
            try {
                instance = new BackendServer();
            } catch (IOException e) {
                throw new IllegalStateException("Cannot start the backend stand-in", e);
            }
        }
        return instance;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** "http://127.0.0.1:<port>"; the API itself is under host() + PREFIX. */
    public String host() {
        return "http://127.0.0.1:" + port();
    }

    /** Reloads seed.json (which also restores min_app_version) and ends every session. */
    public synchronized void reset() {
        data = loadSeed();
        sessions.clear();
    }

    /** Changes the minimum app version check_version accepts, until the next reset(). */
    public synchronized void setMinAppVersion(String version) {
        data.addProperty("min_app_version", version);
    }

    /** Issues a valid session token for the seeded user, as a successful signin does. */
    public synchronized String newSession() {
        byte[] bytes = new byte[24];
        RANDOM.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) token.append(String.format("%02x", b));
        sessions.put(token.toString(), currentUserId());
        return token.toString();
    }

    /** The live data (not a copy), for tests that check what the app changed. */
    public synchronized JsonObject data() {
        return data;
    }

    public static void main(String[] args) throws InterruptedException {
        BackendServer server = start();
        System.out.println(server.host());
        System.out.flush();
        new CountDownLatch(1).await(); // serve until the process is killed
    }

    // ------------------------------------------------------------------ machinery

    private BackendServer() throws IOException {
        data = loadSeed();
        declareRoutes();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        http.createContext("/", this::handle);
        // The JDK's dispatcher thread takes the daemon flag of the thread that starts it; start it
        // from a daemon thread so a running stand-in never keeps a test JVM alive.
        Thread starter = new Thread(http::start, "backend-stub-start");
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    @FunctionalInterface
    public interface Handler {
        Reply handle(Req request) throws Exception;
    }

    private static final class Route {
        final String method;
        final String[] segments;
        final boolean open;
        final Handler handler;

        Route(String method, String pattern, boolean open, Handler handler) {
            this.method = method;
            this.segments = pattern.split("/");
            this.open = open;
            this.handler = handler;
        }

        /** Path parameters when the path matches, else null. */
        Map<String, String> match(String[] path) {
            if (path.length != segments.length) return null;
            Map<String, String> params = new HashMap<>();
            for (int i = 0; i < path.length; i++) {
                String s = segments[i];
                if (s.startsWith("{") && s.endsWith("}")) {
                    params.put(s.substring(1, s.length() - 1), path[i]);
                } else if (!s.equals(path[i])) {
                    return null;
                }
            }
            return params;
        }
    }

    private void route(String method, String pattern, Handler handler) {
        routes.add(new Route(method, pattern, false, handler));
    }

    private void open(String method, String pattern, Handler handler) {
        routes.add(new Route(method, pattern, true, handler));
    }

    /** What a handler sees of a request. */
    public static final class Req {
        public final String method;
        public final String path;
        public final Map<String, String> params;
        public final Map<String, String> query;
        /** Parsed JSON body; JsonNull when the body is empty or not JSON (see raw). */
        public final JsonElement body;
        public final String raw;
        public final String session;
        private final Headers headers;

        Req(String method, String path, Map<String, String> params, Map<String, String> query,
            String raw, Headers headers) {
            this.method = method;
            this.path = path;
            this.params = params;
            this.query = query;
            this.raw = raw;
            this.body = parseOrNull(raw);
            this.headers = headers;
            this.session = headers.getFirst(SESSION_HEADER);
        }

        public String param(String name) { return params.get(name); }

        public String header(String name) { return headers.getFirst(name); }
    }

    /** A JSON response: status, body and extra headers. */
    public static final class Reply {
        final int status;
        final JsonElement body;
        final Map<String, String> headers = new LinkedHashMap<>();

        Reply(int status, JsonElement body) {
            this.status = status;
            this.body = body == null ? JsonNull.INSTANCE : body;
        }

        public Reply header(String name, String value) {
            headers.put(name, value);
            return this;
        }
    }

    public static Reply ok(JsonElement body) {
        return new Reply(200, body);
    }

    /** Error body in the shape of the app's APIError: {"errno": status, "error": message}. */
    public static Reply error(int status, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("errno", status);
        body.addProperty("error", message);
        return new Reply(status, body);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            reply = dispatch(exchange);
        } catch (Exception e) {
            e.printStackTrace();
            reply = error(500, "Backend stand-in failed: " + e);
        }
        byte[] bytes = GSON.toJson(reply.body).getBytes(StandardCharsets.UTF_8);
        Headers out = exchange.getResponseHeaders();
        out.set("Content-Type", "application/json; charset=utf-8");
        reply.headers.forEach(out::set);
        exchange.sendResponseHeaders(reply.status, bytes.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(bytes);
        }
    }

    private Reply dispatch(HttpExchange exchange) throws Exception {
        String rawPath = exchange.getRequestURI().getRawPath();
        String raw;
        try (InputStream in = exchange.getRequestBody()) {
            raw = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        if (!rawPath.startsWith(PREFIX)) return error(404, "No route outside " + PREFIX + ": " + rawPath);
        String path = rawPath.substring(PREFIX.length());
        while (path.endsWith("/")) path = path.substring(0, path.length() - 1);
        String[] segments = path.split("/");
        for (int i = 0; i < segments.length; i++) segments[i] = decode(segments[i]);
        String method = exchange.getRequestMethod().toUpperCase();

        synchronized (this) {
            for (Route route : routes) {
                if (!route.method.equals(method)) continue;
                Map<String, String> params = route.match(segments);
                if (params == null) continue;
                Req req = new Req(method, path, params, parseQuery(exchange.getRequestURI().getRawQuery()),
                        raw, exchange.getRequestHeaders());
                if (!route.open && (req.session == null || !sessions.containsKey(req.session))) {
                    return error(401, "Missing or unknown session");
                }
                return route.handler.handle(req);
            }
        }
        return error(404, "No route " + method + " " + path);
    }

    private int currentUserId() {
        return data.getAsJsonObject("user").get("id_user").getAsInt();
    }

    private static JsonObject loadSeed() {
        String text;
        try {
            Path file = Path.of(SEED_FILE);
            if (Files.isRegularFile(file)) {
                text = Files.readString(file, StandardCharsets.UTF_8);
            } else {
                try (InputStream in = BackendServer.class.getResourceAsStream(SEED_RESOURCE)) {
                    if (in == null) {
                        throw new IllegalStateException("Seed data not found: neither " + file.toAbsolutePath()
                                + " nor class path resource " + SEED_RESOURCE);
                    }
                    text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read seed data", e);
        }
        JsonObject seed = JsonParser.parseString(text).getAsJsonObject();
        seed.remove("_comment");
        return seed;
    }

    /** Compares dotted versions number by number ("3.0.10" > "3.0.9"); missing parts count as 0. */
    static int compareVersions(String a, String b) {
        String[] x = a.trim().split("\\.");
        String[] y = b.trim().split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Long.compare(leadingNumber(x, i), leadingNumber(y, i));
            if (c != 0) return c;
        }
        return 0;
    }

    private static long leadingNumber(String[] parts, int i) {
        if (i >= parts.length) return 0;
        String digits = parts[i].replaceFirst("^(\\d*).*$", "$1");
        return digits.isEmpty() ? 0 : Long.parseLong(digits);
    }

    private static JsonElement parseOrNull(String raw) {
        if (raw == null || raw.isBlank()) return JsonNull.INSTANCE;
        try {
            return JsonParser.parseString(raw);
        } catch (JsonParseException e) {
            return JsonNull.INSTANCE;
        }
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new LinkedHashMap<>();
        if (rawQuery == null || rawQuery.isEmpty()) return query;
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            query.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return query;
    }

    private static String decode(String segment) {
        return URLDecoder.decode(segment.replace("+", "%2B"), StandardCharsets.UTF_8);
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || !e.isJsonPrimitive() ? null : e.getAsString();
    }
}
