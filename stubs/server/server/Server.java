package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the app's backend: an HTTP server on TOPUP_HOST (default 127.0.0.1) port 80 answering /api/<name>
 * from in-memory state seeded from stubs/server/seed.json (each area's requests are in *Api), and /storage/<file>
 * from stubs/server/storage/.
 */
public final class Server {

    /** One endpoint: returns the 200 answer, or throws {@link Reply} for any other. */
    interface Api {
        Map<String, Object> handle(Req q);
    }

    /** A non-200 (or early) answer. */
    static final class Reply extends RuntimeException {
        final int code;
        final Map<String, Object> body;

        Reply(int code, Map<String, Object> body) {
            super(null, null, false, false);
            this.code = code;
            this.body = body;
        }
    }

    /** An incoming request. */
    static final class Req {
        final String method, host;
        final Map<String, Object> body;
        final HttpExchange ex;

        Req(HttpExchange ex, Map<String, Object> body) {
            this.ex = ex;
            this.method = ex.getRequestMethod();
            String h = ex.getRequestHeaders().getFirst("Host");
            this.host = h != null ? h : HOST;
            this.body = body;
        }

        String header(String name) {
            return ex.getRequestHeaders().getFirst(name);
        }

        /** The account of the Bearer token, else 401. */
        Map<String, Object> auth() {
            String h = header("Authorization");
            if (h != null && h.startsWith("Bearer ")) {
                String token = h.substring(7).trim();
                for (Map<String, Object> a : list("accounts")) {
                    if (!token.isEmpty() && token.equals(a.get("token"))) return a;
                }
            }
            throw new Reply(401, map("status", false, "message", "Unauthenticated.",
                    "errors", map("session", "Your session has expired, please log in again.")));
        }

        /** A required, non-empty body value as text, else 422. */
        String need(String key) {
            Object v = body.get(key);
            String s = v == null ? "" : text(v).trim();
            if (s.isEmpty()) {
                String m = "The " + key + " field is required.";
                throw new Reply(422, map("status", false, "message", m, "errors", map(key, List.of(m))));
            }
            return s;
        }

        String opt(String key) {
            Object v = body.get(key);
            return v == null ? "" : text(v).trim();
        }

        /** Absolute URL of a stored file. */
        String url(Object file) {
            return "http://" + host + "/storage/" + file;
        }
    }

    static final String HOST = env("TOPUP_HOST", "127.0.0.1");
    static final Path SEED = Path.of(System.getProperty("topup.seed", "stubs/server/seed.json"));
    static final Map<String, Api> ROUTES = new HashMap<>();
    static Map<String, Object> state;
    static String seedText;
    static HttpServer http;

    static {
        AuthApi.register(ROUTES);
        DashboardApi.register(ROUTES);
        MoneyApi.register(ROUTES);
        UsersApi.register(ROUTES);
        DepositApi.register(ROUTES);
        SupportApi.register(ROUTES);
    }

    private Server() {
    }

    /** Starts the server once (state from the seed); later calls do nothing. */
    public static synchronized void start() throws IOException {
        if (http != null) return;
        reset();
        // A second class loader (another Robolectric sandbox) takes the port over from the first.
        Object old = System.getProperties().get("topup.server");
        if (old instanceof HttpServer) ((HttpServer) old).stop(0);
        http = HttpServer.create(new InetSocketAddress(HOST, 80), 0);
        http.createContext("/", Server::serve);
        http.start();
        System.getProperties().put("topup.server", http);
    }

    public static synchronized void stop() {
        if (http != null) http.stop(0);
        System.getProperties().remove("topup.server");
        http = null;
    }

    /** Puts the state back to the seed. */
    @SuppressWarnings("unchecked")
    public static synchronized void reset() throws IOException {
        if (seedText == null) {
            seedText = Files.readString(SEED);
        }
        state = (Map<String, Object>) new Json(seedText).value();
    }

    /** The live account with this phone (null if none). */
    public static synchronized Map<String, Object> account(String phone) {
        return find("accounts", "phone", phone);
    }

    public static void main(String[] args) throws IOException {
        start();
        System.out.println("Backend stand-in on http://" + HOST + ":80/api/");
    }

    static void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Path png = SEED.resolveSibling(path.substring(1)); // /storage/<file>: stubs/server/storage/<file>
        if (path.startsWith("/storage/") && ex.getRequestMethod().equals("GET") && Files.isRegularFile(png)) {
            send(ex, 200, "image/png", Files.readAllBytes(png));
            return;
        }
        int code = 200;
        Map<String, Object> out;
        try {
            Api api = path.startsWith("/api/") ? ROUTES.get(path.substring(5)) : null;
            if (api == null) throw new Reply(404, map("status", false, "message", "Not found."));
            String raw = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
            @SuppressWarnings("unchecked")
            Map<String, Object> body = raw.isEmpty() ? new LinkedHashMap<>() : (Map<String, Object>) new Json(raw).value();
            synchronized (Server.class) {
                out = api.handle(new Req(ex, body));
            }
        } catch (Reply r) {
            code = r.code;
            out = r.body;
        } catch (RuntimeException e) {
            code = 500;
            out = map("status", false, "message", "Server error: " + e);
        }
        send(ex, code, "application/json; charset=utf-8", Json.write(out).getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    // ---- helpers shared by the area files ----

    static String env(String name, String fallback) {
        String v = System.getenv(name);
        return v != null && !v.isEmpty() ? v : fallback;
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static Map<String, Object> ok(String message) {
        return map("status", true, "message", message);
    }

    /** A business failure: 200 {"status":false,"errors":text}. */
    static Reply fail(String errors) {
        return new Reply(200, map("status", false, "errors", errors));
    }

    static Map<String, Object> data(Object data) {
        return map("status", true, "data", data);
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> list(String name) {
        return (List<Map<String, Object>>) state.computeIfAbsent(name, k -> new ArrayList<>());
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> obj(String name) {
        return (Map<String, Object>) state.get(name);
    }

    static Map<String, Object> find(String list, String key, Object value) {
        for (Map<String, Object> m : list(list)) {
            if (text(m.get(key)).equals(text(value))) return m;
        }
        return null;
    }

    /** The rows of a list that belong to an account, in list order. */
    static List<Map<String, Object>> owned(String list, Map<String, Object> acc) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : list(list)) {
            if (text(m.get("account_id")).equals(text(acc.get("id")))) out.add(m);
        }
        return out;
    }

    static long nextId(String list) {
        long max = 0;
        for (Map<String, Object> m : list(list)) max = Math.max(max, ((Number) m.getOrDefault("id", 0L)).longValue());
        return max + 1;
    }

    /** A copy of each row with only these keys. */
    static List<Map<String, Object>> pick(List<Map<String, Object>> rows, String... keys) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : rows) {
            Map<String, Object> m = new LinkedHashMap<>();
            for (String k : keys) m.put(k, r.get(k));
            out.add(m);
        }
        return out;
    }

    static String text(Object v) {
        if (v instanceof Number) return money(((Number) v).doubleValue());
        return String.valueOf(v);
    }

    /** "250", "12.5". */
    static String money(double v) {
        return new BigDecimal(Double.toString(v)).stripTrailingZeros().toPlainString();
    }

    static double num(Object v) {
        return v instanceof Number ? ((Number) v).doubleValue() : Double.parseDouble(String.valueOf(v));
    }

    /** A positive amount, else the "Invalid amount" failure. */
    static double amount(String v) {
        try {
            double d = Double.parseDouble(v);
            if (d > 0 && !Double.isInfinite(d)) return d;
        } catch (NumberFormatException ignored) {
        }
        throw fail("Invalid amount");
    }

    static String token() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    /** Moves balance (negative = debit; "Insufficient balance" when it would go below 0). */
    static void move(Map<String, Object> acc, double delta) {
        double b = num(acc.get("balance")) + delta;
        if (b < -1e-9) throw fail("Insufficient balance");
        acc.put("balance", Math.round(b * 100) / 100.0);
    }

    /** Records a history entry of the account. */
    static void history(Map<String, Object> acc, String type, double amount, String status, Map<String, Object> details) {
        list("transactions").add(map("id", nextId("transactions"), "account_id", acc.get("id"), "history_type", type,
                "amount", money(amount), "status", status, "created_at", now(), "details", details));
    }

    static void checkPin(Map<String, Object> acc, String pin) {
        if (!text(acc.get("pin")).equals(pin)) throw fail("Wrong PIN");
    }

    static Map<String, Object> profile(Map<String, Object> a) {
        return map("id", a.get("id"), "name", a.get("name"), "phone", a.get("phone"), "email", a.get("email"),
                "level", a.get("level"), "balance", num(a.get("balance")), "pin", a.get("pin"),
                "country", a.get("country"), "image", a.get("image"));
    }

    /** Minimal JSON reader and writer (objects -> LinkedHashMap, arrays -> ArrayList, integers -> Long). */
    static final class Json {
        private final String s;
        private int i;

        Json(String s) {
            this.s = s;
        }

        Object value() {
            ws();
            char c = s.charAt(i);
            if (c == '{') {
                Map<String, Object> m = new LinkedHashMap<>();
                i++;
                ws();
                if (s.charAt(i) == '}') { i++; return m; }
                do {
                    ws();
                    String k = string();
                    ws();
                    i++; // ':'
                    m.put(k, value());
                    ws();
                } while (s.charAt(i++) == ',');
                return m;
            }
            if (c == '[') {
                List<Object> l = new ArrayList<>();
                i++;
                ws();
                if (s.charAt(i) == ']') { i++; return l; }
                do {
                    l.add(value());
                    ws();
                } while (s.charAt(i++) == ',');
                return l;
            }
            if (c == '"') return string();
            if (s.startsWith("true", i)) { i += 4; return true; }
            if (s.startsWith("false", i)) { i += 5; return false; }
            if (s.startsWith("null", i)) { i += 4; return null; }
            int st = i;
            while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) i++;
            String n = s.substring(st, i);
            if (n.isEmpty()) throw new IllegalArgumentException("bad JSON at " + st);
            return n.matches("-?\\d+") ? (Object) Long.parseLong(n) : (Object) Double.parseDouble(n);
        }

        private String string() {
            StringBuilder b = new StringBuilder();
            i++;
            for (char c; (c = s.charAt(i++)) != '"'; ) {
                if (c != '\\') { b.append(c); continue; }
                c = s.charAt(i++);
                switch (c) {
                    case 'n': b.append('\n'); break;
                    case 't': b.append('\t'); break;
                    case 'r': b.append('\r'); break;
                    case 'b': b.append('\b'); break;
                    case 'f': b.append('\f'); break;
                    case 'u': b.append((char) Integer.parseInt(s.substring(i, i + 4), 16)); i += 4; break;
                    default: b.append(c);
                }
            }
            return b.toString();
        }

        private void ws() {
            while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++;
        }

        static String write(Object v) {
            StringBuilder b = new StringBuilder();
            write(b, v);
            return b.toString();
        }

        private static void write(StringBuilder b, Object v) {
            if (v instanceof Map) {
                b.append('{');
                String sep = "";
                for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                    b.append(sep);
                    write(b, String.valueOf(e.getKey()));
                    b.append(':');
                    write(b, e.getValue());
                    sep = ",";
                }
                b.append('}');
            } else if (v instanceof List) {
                b.append('[');
                String sep = "";
                for (Object o : (List<?>) v) {
                    b.append(sep);
                    write(b, o);
                    sep = ",";
                }
                b.append(']');
            } else if (v instanceof String) {
                b.append('"');
                for (char c : ((String) v).toCharArray()) {
                    if (c == '"' || c == '\\') b.append('\\').append(c);
                    else if (c < 0x20) b.append(String.format("\\u%04x", (int) c));
                    else b.append(c);
                }
                b.append('"');
            } else {
                b.append(v); // numbers, booleans, null
            }
        }
    }
}
