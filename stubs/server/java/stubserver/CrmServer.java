package stubserver;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * A stand-in for the CRM app's backend, for local runs and tests: it answers the app's JSON POSTs
 * (registration, OTP, login, masters, calls and every /submitData service type) from the data in
 * stubs/server/data.json, which it loads at start and then changes in memory as submissions come
 * in. It listens on 127.0.0.1 only. The company base URL it hands out is its own address plus
 * "/crm"; requests are routed on the last path segment, so any prefix works.
 * <p>
 * Data file: the system property crm.server.data, else stubs/server/data.json (or data.json)
 * under the working directory. The theme ZIPs are built at start from theme/images and
 * theme/fonts beside the data file (the font is an ASCII subset of Roboto, Apache License 2.0);
 * knowledge-bank files are served from docs/ beside it.
 * <p>
 * Run: {@code mvn -q exec:java -Dexec.classpathScope=test -Dexec.mainClass=stubserver.CrmServer -Dexec.args="8089"}.
 * One-time codes are printed to System.out ("OTP for <mobile>: <code>"), as an SMS gateway would
 * send them.
 */
public final class CrmServer {
    static final String TS = "dd-MMM-yyyy HH:mm:ss", DAY = "dd-MMM-yyyy";
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    final JsonObject db;
    final String base;
    final Path dir;
    final Reads reads = new Reads(this);
    final Submits submits = new Submits(this);
    private final HttpServer http;
    private final ExecutorService pool;
    private final Map<String, byte[]> zips = new HashMap<>();
    private final Map<String, String[]> tokens = new HashMap<>();    // authToken -> {userId, expiry millis}
    private final Map<String, String[]> otps = new HashMap<>();      // mobile -> {code, expiry millis}
    private final Map<String, Long> verified = new HashMap<>();      // mobile -> OTP verified until
    private final Map<String, Set<String>> pins = new HashMap<>();   // userId -> ids given by getNextToken
    private final Map<String, Integer> seq = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    private CrmServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/crm";
        Path file = dataFile();
        dir = file.toAbsolutePath().getParent();
        db = JsonParser.parseString(resolve(Files.readString(file))).getAsJsonObject();
        for (String sub : new String[]{"images", "fonts"}) zips.put(sub + ".zip", zip(dir.resolve("theme").resolve(sub), sub));
        pool = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "crm-stub"); t.setDaemon(true); return t; });
        http.setExecutor(pool);
        http.createContext("/", this::serve);
    }

    /** Starts a server on 127.0.0.1; port 0 takes any free port. */
    public static CrmServer start(int port) {
        try {
            CrmServer s = new CrmServer(port);
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("CRM stand-in could not start: " + e, e);
        }
    }

    public int port() { return http.getAddress().getPort(); }

    /** The company base URL the server hands out at registration. */
    public String baseUrl() { return base; }

    public void stop() { http.stop(0); pool.shutdownNow(); }

    public static void main(String[] args) throws InterruptedException {
        CrmServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("CRM stand-in listening, company base URL " + s.baseUrl()
                + " (registration: " + s.baseUrl() + "/registration)");
        Thread.currentThread().join();
    }

    /** Test hook: the last one-time code sent to this mobile number (as printed to the log), or null. */
    public synchronized String lastOtp(String mobile) {
        String[] o = otps.get(mobile);
        return o == null ? null : o[0];
    }

    /** Test hook: the last row of a data section whose key has this value, as JSON (with the server's own "_" keys), or null. */
    public synchronized String lastRow(String section, String key, String value) {
        List<JsonObject> found = rows(section).stream().filter(r -> str(r, key).equalsIgnoreCase(value)).toList();
        return found.isEmpty() ? null : found.get(found.size() - 1).toString();
    }

    /** Test hook: the company's setting (the APPCONF row of this key) takes this value, as set by its admin. */
    public synchronized void setting(String key, String value) {
        for (JsonElement r : db.getAsJsonObject("masters").getAsJsonArray("APPCONF"))
            if (r.getAsJsonArray().get(2).getAsString().equals(key)) r.getAsJsonArray().set(1, new JsonPrimitive(value));
    }

    /** Test hook: every issued auth token expires now (they can still be renewed with /getToken). */
    public synchronized void expireTokens() {
        tokens.values().forEach(t -> t[1] = "0");
    }

    // ------------------------------------------------------------------ transport

    private void serve(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath(), name = path.substring(path.lastIndexOf('/') + 1);
            if ("GET".equals(ex.getRequestMethod())) {
                serveFile(ex, path, name);
                return;
            }
            String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JsonObject reply;
            synchronized (this) {
                reply = answer(name, text);
            }
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", ("server error: " + e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(body); }
    }

    /** Theme ZIPs, knowledge-bank files and the small web pages the menu points at. */
    private void serveFile(HttpExchange ex, String path, String name) throws IOException {
        byte[] zip = zips.get(name);
        if (zip != null) { send(ex, 200, "application/zip", zip); return; }
        if (path.contains("/docs/") && find("documents", "fileID", name) != null && Files.isRegularFile(dir.resolve("docs").resolve(name))) {
            String type = name.endsWith(".pdf") ? "application/pdf" : name.endsWith(".png") ? "image/png" : "text/plain; charset=utf-8";
            send(ex, 200, type, Files.readAllBytes(dir.resolve("docs").resolve(name)));
            return;
        }
        JsonObject pages = db.getAsJsonObject("pages");
        if (path.contains("/page/") && pages != null && pages.has(name)) {
            String q = ex.getRequestURI().getQuery(), callId = q != null && q.startsWith("callId=") ? q.substring(7) : "";
            String html = pages.get(name).getAsString().replace("{callId}", callId.replaceAll("[^A-Za-z0-9-]", ""))
                    .replace("{latestVersionCode}", str(settings(), "latestVersionCode"));
            send(ex, 200, "text/html; charset=utf-8", ("<html><body>" + html + "</body></html>").getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(ex, 404, "text/plain", ("not found: " + path).getBytes(StandardCharsets.UTF_8));
    }

    /** One JSON request: routing, token check and the BaseModel envelope. */
    JsonObject answer(String name, String text) {
        JsonObject reply;
        boolean ok = true;
        try {
            JsonObject body;
            try {
                body = text.isBlank() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
            } catch (RuntimeException e) {
                throw new Fail("WAE000002", "Request body is not a JSON object");
            }
            reply = switch (name) {
                case "registration" -> registration(body);
                case "verifyOTPNum" -> verifyOtp(body);
                case "getNextToken" -> nextToken(body);
                case "login" -> login(body);
                case "getToken" -> renewToken(body);
                case "getMasterData.jsp" -> reads.globalConfig();
                default -> {
                    JsonObject user = auth(body);
                    yield "submitData".equals(name) ? submits.handle(body, user) : reads.handle(name, body, user);
                }
            };
        } catch (Fail f) {
            ok = false;
            reply = o("messageCode", f.code, "messageDescription", f.getMessage());
        }
        if (ok && !"getAppTheme".equals(name)) reply.addProperty("WSState", "1");
        if (!ok) reply.addProperty("WSState", "0");
        if (!reply.has("messageCode")) reply.addProperty("messageCode", "WAS000000");
        if (!reply.has("messageDescription")) reply.addProperty("messageDescription", "Success");
        reply.addProperty("wsResponseDateTime", fmt(new Date(), "yyyy-MM-dd HH:mm:ss"));
        return reply;
    }

    /** A refused request: WSState "0" with this code and message. */
    static final class Fail extends RuntimeException {
        final String code;
        Fail(String code, String message) { super(message); this.code = code; }
        Fail(String message) { this("WAE000001", message); }
    }

    // ------------------------------------------------------------------ registration and tokens

    private JsonObject company(String code) {
        JsonObject c = db.getAsJsonObject("company");
        if (!str(c, "code").equalsIgnoreCase(code.trim())) throw new Fail("WAE000010", "Unknown company code " + code);
        return c;
    }

    private JsonObject userByMobile(String mobile) {
        JsonObject u = find("users", "mobile", mobile.trim());
        if (u == null) throw new Fail("WAE000011", "Mobile number " + mobile + " is not registered with this company");
        return u;
    }

    private JsonObject registration(JsonObject b) {
        company(str(b, "companyCode"));
        String mobile = str(b, "mobileNumber");
        userByMobile(mobile);
        String code = String.format("%06d", random.nextInt(1_000_000));
        otps.put(mobile, new String[]{code, String.valueOf(millisFromNow("otpMinutes"))});
        System.out.println("OTP for " + mobile + ": " + code);
        return o("baseURL", base, "messageDescription", "A one-time code was sent to the number ending " + mobile.substring(Math.max(0, mobile.length() - 4)));
    }

    private JsonObject verifyOtp(JsonObject b) {
        company(str(b, "companyCode"));
        String mobile = str(b, "mobileNumber");
        JsonObject u = userByMobile(mobile);
        String[] sent = otps.get(mobile);
        if (sent == null || Long.parseLong(sent[1]) < System.currentTimeMillis()) throw new Fail("WAE000013", "The one-time code has expired; register again");
        if (!sent[0].equals(str(b, "OTP"))) throw new Fail("WAE000014", "Wrong one-time code");
        otps.remove(mobile);
        verified.put(mobile, millisFromNow("otpMinutes"));
        return o("loginId", str(u, "loginId"));
    }

    private JsonObject nextToken(JsonObject b) {
        company(str(b, "companyCode"));
        String mobile = str(b, "mobileNumber");
        JsonObject u = userByMobile(mobile);
        if (verified.getOrDefault(mobile, 0L) < System.currentTimeMillis()) throw new Fail("WAE000015", "Verify the one-time code first");
        if (!str(u, "loginId").equalsIgnoreCase(str(b, "loginId"))) throw new Fail("WAE000016", "Login id does not belong to this mobile number");
        String id = Long.toString(Math.abs(random.nextLong()), 36);
        pins.computeIfAbsent(str(u, "userId"), k -> new HashSet<>()).add(id);
        return o("id", id);
    }

    private JsonObject login(JsonObject b) {
        JsonObject c = str(b, "companyCode").isEmpty() ? db.getAsJsonObject("company") : company(str(b, "companyCode"));
        JsonObject u = null;
        for (JsonObject x : rows("users")) if (str(x, "loginId").equalsIgnoreCase(str(b, "loginId"))) u = x;
        String pw = str(b, "password");
        if (u == null || pw.isEmpty() || !(pw.equals(str(u, "_password")) || pins.getOrDefault(str(u, "userId"), Set.of()).contains(pw)))
            throw new Fail("WAE000012", "Wrong login id or password");
        JsonObject profile = c.getAsJsonObject("profile").deepCopy();
        pub(u).entrySet().forEach(e -> profile.add(e.getKey(), e.getValue()));
        return o("authToken", issue(str(u, "userId")), "userProfile", arr(List.of(profile)));
    }

    private String issue(String userId) {
        String token = Long.toString(Math.abs(random.nextLong()), 36) + Long.toString(Math.abs(random.nextLong()), 36);
        tokens.put(token, new String[]{userId, String.valueOf(millisFromNow("tokenMinutes"))});
        return token;
    }

    /** /getToken: a known token (expired or not) of this user is swapped for a new one. */
    private JsonObject renewToken(JsonObject b) {
        String[] t = tokens.get(str(b, "authToken"));
        if (t == null || !t[0].equals(str(b, "userId"))) throw new Fail("WAE000017", "Unknown session; sign in again");
        tokens.remove(str(b, "authToken"));
        return o("authToken", issue(t[0]));
    }

    private JsonObject auth(JsonObject b) {
        String[] t = tokens.get(str(b, "authToken"));
        if (t == null || Long.parseLong(t[1]) < System.currentTimeMillis()) throw new Fail("WAE000099", "Session expired");
        JsonObject u = find("users", "userId", t[0]);
        if (u == null || "N".equals(str(u, "_active")) || !db.getAsJsonObject("company").get("active").getAsBoolean())
            throw new Fail("WAE000098", "Access revoked");
        return u;
    }

    private long millisFromNow(String minutesSetting) {
        return System.currentTimeMillis() + (long) (num(settings(), minutesSetting) * 60_000);
    }

    // ------------------------------------------------------------------ data loading

    private static Path dataFile() {
        String prop = System.getProperty("crm.server.data");
        Stream<String> tries = prop != null ? Stream.of(prop) : Stream.of("stubs/server/data.json", "data.json");
        return tries.map(Paths::get).filter(Files::isRegularFile).findFirst()
                .orElseThrow(() -> new IllegalStateException("data.json not found (set -Dcrm.server.data=<path>)"));
    }

    private static final Pattern WHEN = Pattern.compile("\\{([dt])([+-]\\d+)(?: (\\d{1,2}):(\\d{2}))?}");

    /** Fills {base}, {d+N} (a date N days from today) and {t+N HH:mm} (a time stamp) in the data text. */
    private String resolve(String text) {
        Matcher m = WHEN.matcher(text.replace("{base}", base));
        StringBuilder out = new StringBuilder();
        while (m.find()) {
            Calendar c = Calendar.getInstance();
            c.add(Calendar.DATE, Integer.parseInt(m.group(2).replace("+", "")));
            if (m.group(3) != null) {
                c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(m.group(3)));
                c.set(Calendar.MINUTE, Integer.parseInt(m.group(4)));
                c.set(Calendar.SECOND, 0);
            }
            m.appendReplacement(out, fmt(c.getTime(), m.group(1).equals("d") ? DAY : TS));
        }
        return m.appendTail(out).toString();
    }

    /** A ZIP with a directory entry "sub/" and then the files of that folder, as the app unpacks it. */
    private static byte[] zip(Path folder, String sub) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream z = new ZipOutputStream(bytes); Stream<Path> files = Files.isDirectory(folder) ? Files.list(folder) : Stream.empty()) {
            z.putNextEntry(new ZipEntry(sub + "/"));
            z.closeEntry();
            for (Path f : (Iterable<Path>) files.sorted()::iterator) {
                z.putNextEntry(new ZipEntry(sub + "/" + f.getFileName()));
                z.write(Files.readAllBytes(f));
                z.closeEntry();
            }
        }
        return bytes.toByteArray();
    }

    // ------------------------------------------------------------------ helpers shared by the handlers

    JsonObject settings() { return db.getAsJsonObject("settings"); }

    /** The live rows of a data section (created empty when missing). */
    List<JsonObject> rows(String section) {
        if (!db.has(section)) db.add(section, new JsonArray());
        return items(db, section);
    }

    void addRow(String section, JsonObject row) {
        rows(section);
        db.getAsJsonArray(section).add(row);
    }

    JsonObject find(String section, String key, String value) {
        for (JsonObject r : rows(section)) if (str(r, key).equalsIgnoreCase(value)) return r;
        return null;
    }

    /** A new id from a counter that starts at first. */
    String next(String kind, int first) {
        int n = seq.merge(kind, first, (a, b) -> a + 1);
        return String.valueOf(n);
    }

    String randomDigits(int n) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) b.append(random.nextInt(10));
        return b.toString();
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        if (e == null || e.isJsonNull()) return "";
        return e.isJsonPrimitive() ? e.getAsString().trim() : e.toString();
    }

    static double num(JsonObject o, String k) {
        try { return Double.parseDouble(str(o, k)); } catch (NumberFormatException e) { return 0; }
    }

    static JsonObject obj(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    /** Objects under key k: a JSON array of objects, one object, or none. */
    static List<JsonObject> items(JsonObject o, String k) {
        List<JsonObject> l = new ArrayList<>();
        JsonElement e = o == null ? null : o.get(k);
        if (e != null && e.isJsonObject()) l.add(e.getAsJsonObject());
        if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) if (x.isJsonObject()) l.add(x.getAsJsonObject());
        return l;
    }

    /** An object from key/value pairs; null values are left out. */
    static JsonObject o(Object... kv) { return put(new JsonObject(), kv); }

    /** Adds key/value pairs to r (null values left out) and returns r. */
    static JsonObject put(JsonObject r, Object... kv) {
        for (int i = 0; i + 1 < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v == null) continue;
            r.add((String) kv[i], v instanceof JsonElement e ? e : v instanceof Number n ? new JsonPrimitive(n)
                    : v instanceof Boolean b ? new JsonPrimitive(b) : new JsonPrimitive(v.toString()));
        }
        return r;
    }

    /** String values of some keys of src; "to=from" renames. */
    static JsonObject pick(JsonObject src, String... keys) {
        JsonObject r = new JsonObject();
        for (String k : keys) {
            String[] p = k.split("=");
            r.addProperty(p[0], str(src, p[p.length - 1]));
        }
        return r;
    }

    static JsonArray arr(Collection<? extends JsonElement> c) {
        JsonArray a = new JsonArray();
        c.forEach(a::add);
        return a;
    }

    /** A deep copy without the server's own keys (those starting with "_"). */
    static JsonObject pub(JsonObject o) {
        JsonObject r = new JsonObject();
        o.entrySet().stream().filter(e -> !e.getKey().startsWith("_")).forEach(e -> r.add(e.getKey(), pub(e.getValue())));
        return r;
    }

    private static JsonElement pub(JsonElement e) {
        if (e.isJsonObject()) return pub(e.getAsJsonObject());
        if (!e.isJsonArray()) return e;
        JsonArray a = new JsonArray();
        e.getAsJsonArray().forEach(x -> a.add(pub(x)));
        return a;
    }

    static String money(double v) { return String.format(Locale.ROOT, "%.2f", v); }

    static String fmt(Date d, String pattern) { return new SimpleDateFormat(pattern, Locale.ENGLISH).format(d); }

    static String now() { return fmt(new Date(), TS); }

    /** Server time stamps, dates and the other forms the app sends; null when none fits. */
    static Date parse(String s) {
        if (s == null || s.isBlank()) return null;
        for (String p : new String[]{TS, "dd-MMM-yyyy HH:mm", DAY, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd", "dd/MM/yyyy"}) {
            try { return new SimpleDateFormat(p, Locale.ENGLISH).parse(s.trim()); } catch (ParseException ignored) { }
        }
        return null;
    }

    /** Midnight at the start of the day of s, or null. */
    static Date day(String s) {
        Date d = parse(s);
        return d == null ? null : parse(fmt(d, DAY));
    }
}
