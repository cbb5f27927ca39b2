/*
 * Stand-in backend (see StubServer): users, tokens, password reset outbox and the points game.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubServer.ApiError;
import stubserver.StubServer.Req;

/**
 * Keeps users, refresh and reset tokens, game events and a mail outbox in memory, seeded from the
 * "users" and "game" parts of the data passed in. Token requests check the client credentials,
 * then issue a JWT through the server together with a new refresh token that stays valid. Each
 * game event gets a rate key built from the user, or from the remote address when no user is
 * signed in, plus the action and the rid. A repeat inside that action's rate_minutes fails with
 * 429 "rate". Every full premium_threshold of points not yet used extends premium by premium_days.
 * Rank orders users by total points, and ties go to the lower id.
 */
final class Accounts {

    static final DateTimeFormatter UTC_TEXT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(ZoneOffset.UTC);

    static final class User {
        int id;
        String email;
        String username;
        String salt;
        String hash;
        String socialId;
        String consentDate;
        Instant premiumExpiry;
        int role = 1;
        int premiumPointsUsed;
        JsonArray roles = new JsonArray();
        JsonArray vehicles = new JsonArray();
        JsonArray cards = new JsonArray();
        JsonArray purchases = new JsonArray();
    }

    /** One game event: who, what, where, when and the points it earned. */
    static final class Event {
        int id;
        int userId;
        String rateKey;
        int action;
        String rid;
        String data;
        Instant time;
        int points;
    }

    private final StubServer mServer;
    private final SecureRandom mRandom = new SecureRandom();
    private final JsonObject mGame;
    final Map<Integer, User> mUsers = new LinkedHashMap<>();
    private final Map<String, Integer> mRefreshTokens = new HashMap<>();
    private final Map<String, Integer> mResetTokens = new HashMap<>();
    final List<Event> mEvents = new ArrayList<>();
    final List<JsonObject> mOutbox = new ArrayList<>();

    Accounts(StubServer server, JsonObject data) {
        mServer = server;
        mGame = data.getAsJsonObject("game");
        for (JsonElement e : data.getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject();
            User u = add(o.get("email").getAsString(), o.get("username").getAsString(), o.get("password").getAsString());
            u.role = o.get("role").getAsInt();
            u.roles = o.getAsJsonArray("roles");
            u.consentDate = o.get("consent_date").getAsString();
            if (o.has("vehicles")) u.vehicles = o.getAsJsonArray("vehicles");
            if (o.has("cards")) u.cards = o.getAsJsonArray("cards");
        }
    }

    private User add(String email, String username, String password) {
        User u = new User();
        u.id = mUsers.size() + 1;
        u.email = email;
        u.username = username;
        if (password != null) {
            u.salt = token();
            u.hash = hash(u.salt, password);
        }
        mUsers.put(u.id, u);
        return u;
    }

    private User find(String nameOrEmail) {
        for (User u : mUsers.values()) {
            if (nameOrEmail.equalsIgnoreCase(u.email) || nameOrEmail.equalsIgnoreCase(u.username)) return u;
        }
        return null;
    }

    String token() {
        byte[] b = new byte[16];
        mRandom.nextBytes(b);
        StringBuilder hex = new StringBuilder();
        for (byte x : b) hex.append(String.format("%02x", x));
        return hex.toString();
    }

    private static String hash(String salt, String password) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest((salt + password).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte x : d) hex.append(String.format("%02x", x));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    void mail(String to, String subject, String body) {
        JsonObject m = new JsonObject();
        m.addProperty("to", to);
        m.addProperty("subject", subject);
        m.addProperty("body", body);
        m.addProperty("sent", UTC_TEXT.format(Instant.now()));
        mOutbox.add(m);
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString().trim();
    }

    // ---- tokens and users ----

    Object token(Req r) {
        JsonObject b = r.json();
        User user;
        if ("facebook".equals(str(b, "type"))) {
            if (!StubServer.CLIENT_ID.equals(str(b, "cid"))) throw new ApiError(401, "ERR_UNAUTHORIZED", "Unknown client");
            String id = str(b, "id");
            user = null;
            for (User u : mUsers.values()) if (id != null && id.equals(u.socialId) && str(b, "token") != null) user = u;
            if (user == null) throw new ApiError(401, "ERR_AUTH_LOGON_INVALID", "Unknown social account");
        } else {
            if (!StubServer.CLIENT_ID.equals(str(b, "client_id")) || !StubServer.KEY.equals(str(b, "client_secret"))) {
                throw new ApiError(401, "ERR_UNAUTHORIZED", "Unknown client");
            }
            String grant = String.valueOf(str(b, "grant_type"));
            if (grant.equals("password")) {
                user = find(String.valueOf(str(b, "username")));
                String password = b.has("password") ? b.get("password").getAsString() : "";
                if (user == null || user.hash == null || !user.hash.equals(hash(user.salt, password))) {
                    throw new ApiError(401, "ERR_AUTH_LOGON_INVALID", "Wrong e-mail/username or password");
                }
            } else if (grant.equals("refresh_token")) {
                // stays usable: the app refreshes per request, so requests sent together refresh with the same one
                Integer id = mRefreshTokens.get(String.valueOf(str(b, "refresh_token")));
                if (id == null) throw new ApiError(401, "ERR_AUTH_TOKEN_INVALID", "Unknown refresh token");
                user = mUsers.get(id);
            } else {
                throw new ApiError(400, "ERR_MISSING_PARAMS", "Unsupported grant_type " + grant);
            }
        }
        String refresh = token();
        mRefreshTokens.put(refresh, user.id);
        JsonObject out = new JsonObject();
        out.addProperty("access_token", mServer.issueJwt(user.id));
        out.addProperty("refresh_token", refresh);
        return out;
    }

    Object create(Req r) {
        JsonObject b = r.json();
        String email = str(b, "email");
        String username = str(b, "username");
        boolean social = "facebook".equals(str(b, "type"));
        String password = b.has("password") ? b.get("password").getAsString() : null;
        if (email == null || email.isEmpty() || !email.contains("@") || (social ? str(b, "social_id") == null : password == null || password.isEmpty())) {
            throw new ApiError(400, "ERR_MISSING_PARAMS", "E-mail and password (or social id) are required");
        }
        if (find(email) != null) throw new ApiError(409, "ERR_EMAIL_EXISTS", "ERR_EMAIL_EXISTS");
        if (username != null && !username.isEmpty() && find(username) != null) throw new ApiError(409, "ERR_USER_EXISTS", "ERR_USER_EXISTS");
        User u = add(email, username, password);
        if (social) u.socialId = str(b, "social_id");
        return json(u);
    }

    Object update(Req r) {
        JsonObject b = r.json();
        User u = user(r.group(1));
        if ("1".equals(str(b, "mark_consented")) || "true".equals(str(b, "mark_consented"))) {
            u.consentDate = UTC_TEXT.format(Instant.now());
        }
        if (b.has("purchases")) {
            for (JsonElement e : b.getAsJsonArray("purchases")) {
                JsonObject p = e.getAsJsonObject();
                boolean known = false;
                for (JsonElement q : u.purchases) known |= String.valueOf(str(p, "order_id")).equals(str(q.getAsJsonObject(), "order_id"));
                if (known) continue;
                // kept, but no store verifies it here: premium comes from game points alone
                u.purchases.add(p);
            }
        }
        return json(u);
    }

    Object free(Req r, String field) {
        String value = str(r.json(), field);
        if (value == null || value.isEmpty()) throw new ApiError(400, "ERR_MISSING_PARAMS", "Missing " + field);
        JsonObject out = new JsonObject();
        out.addProperty("free", find(value) == null);
        return out;
    }

    Object reset(Req r) {
        String email = str(r.json(), "email");
        if (email == null || email.isEmpty()) throw new ApiError(400, "ERR_MISSING_PARAMS", "Missing email");
        User u = find(email);
        if (u != null && u.email.equalsIgnoreCase(email)) {
            String t = token();
            mResetTokens.put(t, u.id);
            mail(u.email, "Reset your password", "Open " + r.base + "/password/reset?token=" + t + " to choose a new password.");
        }
        JsonObject out = new JsonObject();
        out.addProperty("reset", u != null && u.email.equalsIgnoreCase(email));
        return out;
    }

    JsonObject json(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("user_id", String.valueOf(u.id));
        o.addProperty("email", u.email);
        o.addProperty("username", u.username);
        o.addProperty("consent_date", u.consentDate);
        o.addProperty("premium_expiry", u.premiumExpiry == null ? null : UTC_TEXT.format(u.premiumExpiry));
        o.add("roles", u.roles);
        o.addProperty("role", u.role);
        int number = rankOf(u);
        if (number > 0) {
            JsonObject rank = new JsonObject();
            rank.addProperty("number", number);
            rank.addProperty("points", total(u));
            o.add("rank", rank);
        } else {
            o.add("rank", null);
        }
        o.add("vehicles", u.vehicles);
        o.add("cards", u.cards);
        JsonObject game = new JsonObject();
        game.add("premium_threshold", mGame.get("premium_threshold"));
        JsonObject actions = new JsonObject();
        for (Map.Entry<String, JsonElement> a : mGame.getAsJsonObject("actions").entrySet()) {
            JsonObject action = new JsonObject();
            action.add("points", a.getValue().getAsJsonObject().get("points"));
            action.add("id", a.getValue().getAsJsonObject().get("id"));
            actions.add(a.getKey(), action);
        }
        game.add("actions", actions);
        o.add("game", game);
        return o;
    }

    // ---- game ----

    private JsonObject action(int id) {
        for (Map.Entry<String, JsonElement> a : mGame.getAsJsonObject("actions").entrySet()) {
            JsonObject o = a.getValue().getAsJsonObject();
            if (o.get("id").getAsInt() == id) {
                o = o.deepCopy();
                o.addProperty("key", a.getKey());
                return o;
            }
        }
        return null;
    }

    int total(User u) {
        int sum = 0;
        for (Event e : mEvents) if (e.userId == u.id) sum += e.points;
        return sum;
    }

    private int rankOf(User u) {
        int mine = total(u);
        if (mine <= 0) return 0;
        int number = 1;
        for (User other : mUsers.values()) {
            int t = total(other);
            if (t > mine || (t == mine && other.id < u.id)) number++;
        }
        return number;
    }

    /**
     * Records one event; returns it with its points, or throws "rate" as an ApiError with code
     * "rate" when the same actor did the same action on the same space within the rate window.
     */
    Event award(User user, String remote, int actionId, String rid, String data) {
        JsonObject a = action(actionId);
        if (a == null) throw new ApiError(400, "error", "Unknown action " + actionId);
        String rateKey = (user != null ? "u" + user.id : "ip" + remote) + "/" + actionId + "/" + rid;
        Instant now = Instant.now();
        Instant since = now.minus(a.get("rate_minutes").getAsLong(), ChronoUnit.MINUTES);
        for (Event e : mEvents) {
            if (e.rateKey.equals(rateKey) && e.time.isAfter(since)) {
                throw new ApiError(429, "rate", "Already done here recently, try again later");
            }
        }
        Event e = new Event();
        e.id = mEvents.size() + 1;
        e.userId = user != null ? user.id : 0;
        e.rateKey = rateKey;
        e.action = actionId;
        e.rid = rid;
        e.data = data;
        e.time = now;
        e.points = user != null ? a.get("points").getAsInt() : 0;
        mEvents.add(e);
        if (user != null) {
            int threshold = mGame.get("premium_threshold").getAsInt();
            while (total(user) - user.premiumPointsUsed >= threshold) {
                user.premiumPointsUsed += threshold;
                Instant from = user.premiumExpiry != null && user.premiumExpiry.isAfter(now) ? user.premiumExpiry : now;
                user.premiumExpiry = from.plus(mGame.get("premium_days").getAsLong(), ChronoUnit.DAYS).truncatedTo(ChronoUnit.SECONDS);
            }
        }
        return e;
    }

    JsonObject eventJson(Event e) {
        JsonObject o = new JsonObject();
        o.addProperty("Id", String.valueOf(e.id));
        o.addProperty("ActionId", e.action);
        o.addProperty("ActionName", action(e.action).get("key").getAsString());
        o.addProperty("Timestamp", UTC_TEXT.format(e.time));
        o.addProperty("UserId", e.userId == 0 ? null : String.valueOf(e.userId));
        o.addProperty("Approved", !action(e.action).get("requires_approval").getAsBoolean());
        o.addProperty("Points", e.points);
        return o;
    }

    Object events(Req r) {
        String[] actions = r.need("action_id").split(";", -1);
        String[] rids = String.valueOf(r.param("rid")).split(";", -1);
        String[] data = String.valueOf(r.param("data")).split(";", -1);
        JsonArray results = new JsonArray();
        for (int i = 0; i < actions.length; i++) {
            JsonObject result = new JsonObject();
            JsonObject res = new JsonObject();
            res.addProperty("action_id", actions[i]);
            try {
                String rid = i < rids.length ? rids[i] : "";
                String value = i < data.length ? data[i] : "";
                int actionId;
                try {
                    actionId = Integer.parseInt(actions[i].trim());
                } catch (NumberFormatException e) {
                    throw new ApiError(400, "error", "Unknown action " + actions[i]);
                }
                Event e = award(r.user, r.remote, actionId, rid, value);
                // anonymous events are recorded (for rate limits) but earn nobody points
                res.addProperty("points", String.valueOf(r.user != null ? e.points : action(actionId).get("points").getAsInt()));
                if (actionId == 6) mServer.mCatalog.howBusy(rid, value);
                result.addProperty("Status", "ok");
            } catch (ApiError e) {
                result.addProperty("Status", e.code.equals("rate") ? "rate" : "error");
                res.addProperty("message", e.getMessage());
            }
            result.add("Result", res);
            results.add(result);
        }
        JsonObject out = new JsonObject();
        out.add("Results", results);
        int threshold = mGame.get("premium_threshold").getAsInt();
        out.addProperty("PointsTillPremium", r.user == null ? threshold : threshold - (total(r.user) - r.user.premiumPointsUsed));
        out.addProperty("PremiumExpiry", r.user == null || r.user.premiumExpiry == null ? null : UTC_TEXT.format(r.user.premiumExpiry));
        return out;
    }

    Object points() {
        JsonObject actions = new JsonObject();
        for (Map.Entry<String, JsonElement> a : mGame.getAsJsonObject("actions").entrySet()) {
            JsonObject src = a.getValue().getAsJsonObject();
            JsonObject o = new JsonObject();
            o.add("ActionId", src.get("id"));
            o.addProperty("RateId", 0);
            o.add("Name", src.get("name"));
            o.add("Points", src.get("points"));
            o.addProperty("Active", true);
            o.add("RequiresApproval", src.get("requires_approval"));
            actions.add(a.getKey(), o);
        }
        JsonObject out = new JsonObject();
        out.add("actions", actions);
        out.add("premium_threshold", mGame.get("premium_threshold"));
        return out;
    }

    User user(String id) {
        try {
            User u = mUsers.get(Integer.parseInt(id));
            if (u != null) return u;
        } catch (NumberFormatException ignored) {
        }
        throw new ApiError(404, "ERR_NOTFOUND", "No such user " + id);
    }

    Object stats(Req r) {
        User u = user(r.group(1));
        Instant now = Instant.now();
        int week = 0, month = 0;
        Map<Integer, Integer> perAction = new java.util.TreeMap<>();
        for (Event e : mEvents) {
            if (e.userId != u.id) continue;
            if (e.time.isAfter(now.minus(7, ChronoUnit.DAYS))) week += e.points;
            if (e.time.isAfter(now.minus(30, ChronoUnit.DAYS))) month += e.points;
            perAction.merge(e.action, e.points, Integer::sum);
        }
        JsonArray points = new JsonArray();
        points.add(stat("7days", week));
        points.add(stat("30days", month));
        JsonArray actions = new JsonArray();
        for (Map.Entry<Integer, Integer> a : perAction.entrySet()) actions.add(stat(String.valueOf(a.getKey()), a.getValue()));
        JsonObject out = new JsonObject();
        out.add("points", points);
        out.add("actions", actions);
        return out;
    }

    private static JsonObject stat(String name, int value) {
        JsonObject o = new JsonObject();
        o.addProperty("Name", name);
        o.addProperty("Value", value);
        return o;
    }

    Object rank(Req r) {
        User u = user(r.group(1));
        int number = rankOf(u);
        if (number == 0) return null;
        JsonObject out = new JsonObject();
        out.addProperty("Username", u.username != null ? u.username : u.email);
        out.addProperty("Points", total(u));
        out.addProperty("Number", number);
        return out;
    }
}
