/*
 * Stand-in for the app's own backend and for Google's geocoder and walking-directions services:
 * a small in-memory HTTP server (JDK com.sun.net.httpserver + Gson) that does the real work on the
 * data file /stubserver/spaces.json. Not part of the app; used for local runs and tests.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class StubServer {

    public static final String CLIENT_ID = "quavirel-android";
    public static final String KEY = "5e1f0c3a9b7d4e26";

    /** Lifetime of issued access tokens; a test may shorten it before logging in. */
    public static long tokenLifetimeSeconds = 3600;
    /** Signature checking can be switched off while the app's signing code is being rebuilt. */
    public static boolean verifySignatures = true;

    /**
     * No payment processor answers here: a booking's payment is rejected. Only a test sets this,
     * to have its bookings paid.
     */
    public boolean bookingsPaid;

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    // route flags
    static final int SIGNED = 1, BODY_SIGNED = 2, USER = 4, OWNER = 8;

    private final HttpServer mServer;
    private final List<Route> mRoutes = new ArrayList<>();
    private final byte[] mJwtSecret = UUID.randomUUID().toString().getBytes(StandardCharsets.UTF_8);
    final Catalog mCatalog;
    final Accounts mAccounts;
    final Bookings mBookings;

    private StubServer(int port) throws IOException {
        JsonObject data;
        try (InputStreamReader in = new InputStreamReader(
                StubServer.class.getResourceAsStream("/stubserver/spaces.json"), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(in).getAsJsonObject();
        }
        mAccounts = new Accounts(this, data);
        mCatalog = new Catalog(data, mAccounts);
        mBookings = new Bookings(mCatalog, mAccounts, data);
        mCatalog.mBookings = mBookings;
        Google google = new Google(data);

        route("GET", "/api/search", SIGNED, r -> mCatalog.search(r, false));
        route("GET", "/api/getspace", SIGNED, r -> mCatalog.search(r, true));
        route("POST", "/api/tokens", SIGNED, mAccounts::token);
        route("POST", "/api/users", SIGNED | BODY_SIGNED, mAccounts::create);
        route("GET", "/api/users/([^/]+)", SIGNED | OWNER, r -> mAccounts.json(mAccounts.user(r.group(1))));
        route("PATCH", "/api/users/([^/]+)", SIGNED | BODY_SIGNED | OWNER, mAccounts::update);
        route("POST", "/api/user/freename", SIGNED | BODY_SIGNED, r -> mAccounts.free(r, "username"));
        route("POST", "/api/user/freeemail", SIGNED | BODY_SIGNED, r -> mAccounts.free(r, "email"));
        route("POST", "/api/user/reset", SIGNED | BODY_SIGNED, mAccounts::reset);
        route("GET", "/api/bookingsquotes", SIGNED, mBookings::quote);
        route("POST", "/api/users/([^/]+)/bookings", SIGNED | BODY_SIGNED | OWNER, r -> mBookings.make(r, bookingsPaid));
        route("GET", "/api/users/([^/]+)/bookings", SIGNED | OWNER, mBookings::list);
        route("GET", "/api/users/([^/]+)/bookings/(\\d+)", SIGNED | OWNER, mBookings::get);
        route("DELETE", "/api/users/([^/]+)/bookings/(\\d+)", SIGNED | OWNER, mBookings::cancel);
        route("GET", "/api/users/([^/]+)/bookings/(\\d+)/confirmation", SIGNED | OWNER, mBookings::pass);
        route("POST", "/api/game/events", SIGNED, mAccounts::events);
        route("GET", "/api/game/points", SIGNED, r -> mAccounts.points());
        route("GET", "/api/game/user/([^/]+)/stats", SIGNED, mAccounts::stats);
        route("GET", "/api/game/user/([^/]+)/rank", SIGNED, mAccounts::rank);
        route("POST", "/api/locations/(\\d+)/reviews", SIGNED, mCatalog::addReview);
        route("GET", "/api/locations/(\\d+)/reviews", SIGNED, mCatalog::reviews);
        route("POST", "/api/observations", SIGNED | USER, mCatalog::observe);
        route("POST", "/api/photos", SIGNED, mCatalog::photo);
        route("POST", "/api/photos/newspace", SIGNED, mCatalog::newSpace);
        route("GET", "/images/([^/]+)", 0, mCatalog::image);
        route("GET", "/bookings/referral", 0, mCatalog::referral);
        // The real Google geocoding and directions endpoints are served over HTTPS and refuse
        // requests that carry no API key. Here they are plain HTTP routes with flag 0, so no key,
        // signature or token is checked.
        route("GET", "/maps/api/geocode/json", 0, google::geocode);
        route("GET", "/maps/api/directions/xml", 0, google::directions);

        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        mServer.createContext("/", this::handle);
        mServer.start();
    }

    public static StubServer start() throws IOException {
        return new StubServer(0);
    }

    public String getUrl() {
        return "http://127.0.0.1:" + mServer.getAddress().getPort();
    }

    public void stop() {
        mServer.stop(0);
    }

    /** E-mails the server would have sent (password reset, booking confirmation/cancellation). */
    public List<JsonObject> getOutbox() {
        return mAccounts.mOutbox;
    }

    /** How many game events of the action (its id) the stand-in recorded. */
    public long countEvents(int actionId) {
        return mAccounts.mEvents.stream().filter(e -> e.action == actionId).count();
    }

    public static void main(String[] args) throws IOException {
        StubServer server = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(server.getUrl());
    }

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final int flags;
        final Handler handler;

        Route(String method, Pattern pattern, int flags, Handler handler) {
            this.method = method;
            this.pattern = pattern;
            this.flags = flags;
            this.handler = handler;
        }
    }

    private void route(String method, String regex, int flags, Handler handler) {
        mRoutes.add(new Route(method, Pattern.compile(regex), flags, handler));
    }

    /** A failure answered with the error envelope. */
    static final class ApiError extends RuntimeException {
        final int status;
        final String code;

        ApiError(int status, String code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    /** A reply sent as is, outside the envelope. */
    static final class Raw {
        final String type;
        final byte[] bytes;
        final int status;

        Raw(int status, String type, byte[] bytes) {
            this.status = status;
            this.type = type;
            this.bytes = bytes;
        }

        Raw(String type, String text) {
            this(200, type, text.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** One incoming request. */
    static final class Req {
        String method;
        String path;
        String base;
        String remote;
        final Map<String, String> params = new TreeMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        String body = "";
        Matcher match;
        Accounts.User user;

        String param(String key) {
            return params.get(key);
        }

        String need(String key) {
            String v = params.get(key);
            if (v == null || v.isEmpty()) throw new ApiError(400, "ERR_MISSING_PARAMS", "Missing parameter " + key);
            return v;
        }

        String group(int i) {
            return match.group(i);
        }

        JsonObject json() {
            try {
                JsonElement e = JsonParser.parseString(body);
                if (e.isJsonObject()) return e.getAsJsonObject();
            } catch (RuntimeException ignored) {
            }
            throw new ApiError(400, "ERR_MISSING_PARAMS", "Body must be a JSON object");
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        Raw out;
        try {
            byte[] bytes = ex.getRequestBody().readAllBytes();
            Req r = new Req();
            r.method = ex.getRequestMethod().toUpperCase();
            String override = ex.getRequestHeaders().getFirst("X-HTTP-Method-Override");
            if ("POST".equals(r.method) && override != null) r.method = override.toUpperCase();
            String path = ex.getRequestURI().getPath();
            r.path = path.length() > 1 && path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
            String host = ex.getRequestHeaders().getFirst("Host");
            r.base = host != null ? "http://" + host : getUrl();
            r.remote = ex.getRemoteAddress().getAddress().getHostAddress();
            parseQuery(ex.getRequestURI().getRawQuery(), r.params);
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).toLowerCase();
            if (type.startsWith("multipart/form-data")) {
                parseMultipart(bytes, type, r);
            } else {
                r.body = new String(bytes, StandardCharsets.UTF_8);
                if (type.startsWith("application/x-www-form-urlencoded")) parseQuery(r.body, r.params);
            }
            out = dispatch(r, ex.getRequestHeaders().getFirst("Authorization"));
        } catch (ApiError e) {
            out = error(e);
        } catch (Exception e) {
            e.printStackTrace();
            out = error(new ApiError(500, "ERR_SERVER_ERROR", String.valueOf(e)));
        }
        ex.getResponseHeaders().set("Content-Type", out.type);
        ex.sendResponseHeaders(out.status, out.bytes.length == 0 ? -1 : out.bytes.length);
        if (out.bytes.length > 0) ex.getResponseBody().write(out.bytes);
        ex.close();
    }

    private Raw dispatch(Req r, String authorization) throws Exception {
        for (Route route : mRoutes) {
            Matcher m = route.pattern.matcher(r.path);
            if (!route.method.equals(r.method) || !m.matches()) continue;
            r.match = m;
            if ((route.flags & SIGNED) != 0 && verifySignatures) checkSignature(r, (route.flags & BODY_SIGNED) != 0);
            r.user = authenticate(authorization, (route.flags & (USER | OWNER)) != 0);
            if ((route.flags & OWNER) != 0 && !r.group(1).equals(String.valueOf(r.user.id)) && r.user.role != 4) {
                throw new ApiError(403, "ERR_UNAUTHORIZED", "Token does not belong to user " + r.group(1));
            }
            Object result = route.handler.handle(r);
            if (result instanceof Raw) return (Raw) result;
            JsonObject envelope = new JsonObject();
            envelope.addProperty("status", "ok");
            envelope.add("data", result == null ? JsonNull.INSTANCE : GSON.toJsonTree(result));
            return new Raw("application/json; charset=utf-8", GSON.toJson(envelope));
        }
        throw new ApiError(404, "ERR_NOTFOUND", "No route for " + r.method + " " + r.path);
    }

    private static Raw error(ApiError e) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("status", "error");
        envelope.addProperty("error", e.code);
        envelope.addProperty("message", e.getMessage());
        return new Raw(e.status, "application/json; charset=utf-8", GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8));
    }

    private static void parseQuery(String query, Map<String, String> into) {
        if (query == null) return;
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            try {
                into.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (IOException | IllegalArgumentException e) {
                throw new ApiError(400, "ERR_MISSING_PARAMS", "Bad query pair " + pair);
            }
        }
    }

    /** multipart/form-data: text parts become params, file parts go to files. */
    private static void parseMultipart(byte[] bytes, String type, Req r) {
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
        if (!b.find()) throw new ApiError(400, "ERR_MISSING_PARAMS", "No multipart boundary");
        // ISO-8859-1 maps bytes 1:1 to chars, so file bytes survive the string handling
        String all = new String(bytes, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + Pattern.quote(b.group(1)))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split);
            String body = part.substring(split + 4);
            if (body.endsWith("\r\n")) body = body.substring(0, body.length() - 2);
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!name.find()) continue;
            byte[] raw = body.getBytes(StandardCharsets.ISO_8859_1);
            if (head.contains("filename=")) r.files.put(name.group(1), raw);
            else r.params.put(name.group(1), new String(raw, StandardCharsets.UTF_8));
        }
    }

    // ---- signature (same recipe as the app's ApiSignatureBuilder) ----

    private static void checkSignature(Req r, boolean withBody) {
        Map<String, String> params = new TreeMap<>(r.params);
        String sig = params.remove("sig");
        params.put("_path", r.path);
        if (withBody) params.put("body", r.body);
        StringBuilder acc = new StringBuilder(KEY);
        for (Map.Entry<String, String> e : params.entrySet()) {
            String key = e.getKey();
            String value = key.equals("body") || key.equals("_path") ? e.getValue() : urlEncode(e.getValue());
            if (value.length() > 32 && !key.equals("_path")) value = md5(value);
            acc.append(key).append(value);
        }
        if (sig == null || !sig.equals(md5(acc.toString()))) {
            throw new ApiError(401, "ERR_UNAUTHORIZED", "Bad request signature");
        }
    }

    static String urlEncode(String v) {
        try {
            return URLEncoder.encode(v, "UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static String md5(String v) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(v.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- bearer tokens (JWT, HS256) ----

    String issueJwt(int userId) {
        long now = System.currentTimeMillis() / 1000;
        String head = b64url("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8));
        String payload;
        // vary jti until the payload segment is plain base64 that reads the same in both alphabets
        for (int n = 0; ; n++) {
            JsonObject claims = new JsonObject();
            claims.addProperty("sub", String.valueOf(userId));
            claims.addProperty("iat", now);
            claims.addProperty("exp", now + tokenLifetimeSeconds);
            claims.addProperty("jti", Integer.toHexString(n));
            payload = b64url(claims.toString().getBytes(StandardCharsets.UTF_8));
            if (payload.indexOf('-') < 0 && payload.indexOf('_') < 0) break;
        }
        return head + "." + payload + "." + b64url(hmac(head + "." + payload));
    }

    private Accounts.User authenticate(String authorization, boolean required) {
        if (authorization == null || !authorization.startsWith("Bearer ")) {
            if (required) throw new ApiError(401, "ERR_UNAUTHORIZED", "Sign-in required");
            return null;
        }
        Accounts.User user = null;
        try {
            String[] parts = authorization.substring(7).trim().split("\\.");
            if (parts.length == 3 && MessageDigest.isEqual(b64url(hmac(parts[0] + "." + parts[1])).getBytes(), parts[2].getBytes())) {
                JsonObject claims = JsonParser.parseString(
                        new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8)).getAsJsonObject();
                if (claims.get("exp").getAsLong() > System.currentTimeMillis() / 1000) {
                    user = mAccounts.mUsers.get(Integer.parseInt(claims.get("sub").getAsString()));
                }
            }
        } catch (RuntimeException ignored) {
        }
        // a stale token on an anonymous route is treated as no token
        if (user == null && required) throw new ApiError(401, "ERR_AUTH_TOKEN_INVALID", "Token invalid or expired");
        return user;
    }

    private byte[] hmac(String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(mJwtSecret, "HmacSHA256"));
            return mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String b64url(byte[] bytes) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }
}
