/*
 * Stand-in backend (see StubServer): the parking spaces of the data file, their prices, search,
 * real-time availability, reviews, photos and new-space submissions.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.ToDoubleFunction;

import javax.imageio.ImageIO;

import stubserver.StubServer.ApiError;
import stubserver.StubServer.Raw;
import stubserver.StubServer.Req;

final class Catalog {

    private static final DateTimeFormatter DATES_KEY = DateTimeFormatter.ofPattern("yyyyMMddHHmm");
    private static final String[] SORT_KEYS = {"distance", "price", "availability", "rating", "name"};

    private final JsonObject mData;
    private final Accounts mAccounts;
    Bookings mBookings;
    final Map<Integer, JsonObject> mSpaces = new LinkedHashMap<>();
    private final List<JsonObject> mReviews = new ArrayList<>();
    private final Map<String, byte[]> mImages = new HashMap<>();
    final List<JsonObject> mNewSpaces = new ArrayList<>();
    private final List<JsonObject> mObservations = new ArrayList<>();

    Catalog(JsonObject data, Accounts accounts) {
        mData = data;
        mAccounts = accounts;
        for (JsonElement e : data.getAsJsonArray("spaces")) mSpaces.put(e.getAsJsonObject().get("id").getAsInt(), e.getAsJsonObject());
        for (JsonElement e : data.getAsJsonArray("reviews")) {
            JsonObject review = e.getAsJsonObject();
            review.addProperty("Created", review.get("Date").getAsString().replace('T', ' ').replace("Z", ""));
            mReviews.add(review);
        }
    }

    JsonObject space(String id) {
        try {
            JsonObject s = mSpaces.get(Integer.parseInt(id.trim()));
            if (s != null) return s;
        } catch (NumberFormatException ignored) {
        }
        throw new ApiError(404, "ERR_NOTFOUND", "No such space " + id);
    }

    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    static Double number(String v) {
        try {
            return v == null ? null : Double.valueOf(v);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    // ---- prices ----

    static ZoneId zone(JsonObject space) {
        return ZoneId.of(space.get("timezoneid").getAsString());
    }

    /** Price of parking from..to (local time of the space), or -1 when the space can't be used for it. */
    double price(JsonObject space, LocalDateTime from, LocalDateTime to) {
        JsonObject t = space.getAsJsonObject("tariff");
        long minutes = Duration.between(from, to).toMinutes();
        if (minutes <= 0) return -1;
        if (t.has("open")) {
            LocalTime open = LocalTime.parse(t.get("open").getAsString()), close = LocalTime.parse(t.get("close").getAsString());
            for (LocalDateTime m = from; m.isBefore(to); m = m.plusMinutes(15)) {
                if (m.toLocalTime().isBefore(open) || !m.toLocalTime().isBefore(close)) return -1;
            }
        }
        double price;
        if (t.has("bands")) {
            price = bands(t.getAsJsonArray("bands"), minutes);
        } else {
            long charged = 0;
            for (LocalDateTime m = from; m.isBefore(to); m = m.plusMinutes(1)) if (charged(t, m)) charged++;
            if (t.has("maxstay") && charged > t.get("maxstay").getAsLong()) return -1;
            price = Math.ceil(t.get("rate").getAsDouble() * charged / 60 * 10 - 1e-9) / 10;
        }
        if (t.has("demand") && mBookings != null) {
            JsonObject d = t.getAsJsonObject("demand");
            ZoneId z = zone(space);
            if (mBookings.overlapping(space.get("id").getAsInt(), from.atZone(z).toInstant(), to.atZone(z).toInstant()) >= d.get("at").getAsInt()) {
                price *= d.get("factor").getAsDouble();
            }
        }
        return Math.round(price * 100) / 100.0;
    }

    double price(JsonObject space, Instant from, Instant to) {
        ZoneId z = zone(space);
        return price(space, LocalDateTime.ofInstant(from, z), LocalDateTime.ofInstant(to, z));
    }

    private static double bands(JsonArray bands, long minutes) {
        JsonArray last = bands.get(bands.size() - 1).getAsJsonArray();
        long longest = last.get(0).getAsLong();
        if (minutes > longest) {
            return minutes / longest * last.get(1).getAsDouble() + (minutes % longest == 0 ? 0 : bands(bands, minutes % longest));
        }
        for (JsonElement e : bands) {
            if (minutes <= e.getAsJsonArray().get(0).getAsLong()) return e.getAsJsonArray().get(1).getAsDouble();
        }
        return -1;
    }

    private static boolean charged(JsonObject tariff, LocalDateTime m) {
        if (!tariff.has("charged")) return true;
        JsonObject c = tariff.getAsJsonObject("charged");
        boolean day = false;
        for (JsonElement d : c.getAsJsonArray("days")) day |= d.getAsInt() == m.getDayOfWeek().getValue();
        LocalTime t = m.toLocalTime();
        return day && !t.isBefore(LocalTime.parse(c.get("from").getAsString())) && t.isBefore(LocalTime.parse(c.get("to").getAsString()));
    }

    String money(double amount) {
        return mData.getAsJsonObject("currency").get("symbol").getAsString() + String.format(Locale.UK, "%.2f", amount);
    }

    private JsonObject priceItem(JsonObject space, String dates) {
        JsonObject item = new JsonObject();
        item.addProperty("date", dates);
        double amount;
        try {
            String[] ends = dates.split("-");
            amount = price(space, LocalDateTime.parse(ends[0], DATES_KEY), LocalDateTime.parse(ends[1], DATES_KEY));
        } catch (RuntimeException e) {
            throw new ApiError(400, "ERR_MISSING_PARAMS", "dates must be yyyyMMddHHmm-yyyyMMddHHmm");
        }
        item.addProperty("amount", amount);
        String symbol = mData.getAsJsonObject("currency").get("symbol").getAsString();
        item.addProperty("text", amount < 0 ? "" : amount == 0 ? "Free" : money(amount));
        item.addProperty("rounded", amount < 0 ? "" : amount == 0 ? "Free"
                : amount < 1 ? Math.round(amount * 100) + "p" : symbol + Math.round(amount));
        return item;
    }

    // ---- search / getspace ----

    Object search(Req r, boolean byIds) {
        Double lat = number(r.param("lat")), lng = number(r.param("lng"));
        String dates = r.param("dates");
        List<JsonObject> found = new ArrayList<>();
        Map<JsonObject, Integer> distances = new HashMap<>();
        if (byIds) {
            for (String id : r.need("ids").split(",")) {
                Double n = number(id.trim());
                JsonObject s = n == null ? null : mSpaces.get(n.intValue());
                if (s != null && !found.contains(s)) found.add(s);
            }
        } else if (lat != null && lng != null) {
            for (JsonObject s : mSpaces.values()) {
                if (distance(lat, lng, s.get("lat").getAsDouble(), s.get("lng").getAsDouble()) <= mData.get("radius_m").getAsDouble()) found.add(s);
            }
        }
        for (JsonObject s : found) {
            distances.put(s, lat == null || lng == null ? 0
                    : (int) Math.round(distance(lat, lng, s.get("lat").getAsDouble(), s.get("lng").getAsDouble())));
        }
        if (!byIds) {
            found.sort(Comparator.comparing(distances::get));
            Double max = number(r.param("maxr"));
            if (max != null && max > 0 && found.size() > max) found = new ArrayList<>(found.subList(0, max.intValue()));
        }
        List<JsonObject> views = new ArrayList<>();
        for (JsonObject s : found) views.add(view(s, r.base, distances.get(s), dates));
        rank(views, "distance", v -> v.get("distance").getAsDouble());
        rank(views, "price", v -> {
            JsonArray items = v.getAsJsonObject("cprices").getAsJsonArray("items");
            double a = items.size() == 0 ? -1 : items.get(0).getAsJsonObject().get("amount").getAsDouble();
            return a < 0 ? Double.MAX_VALUE : a;
        });
        rank(views, "availability", v -> -availability(v));
        rank(views, "rating", v -> -v.getAsJsonObject("rating").get("score").getAsDouble());
        List<JsonObject> byName = new ArrayList<>(views);
        byName.sort(Comparator.comparing(v -> v.get("title").getAsString().toLowerCase()));
        for (JsonObject v : views) v.getAsJsonObject("sort").addProperty("name", byName.indexOf(v));
        String sort = r.param("sort");
        if (!byIds && sort != null && List.of(SORT_KEYS).contains(sort)) {
            views.sort(Comparator.comparing(v -> v.getAsJsonObject("sort").get(sort).getAsInt()));
        }

        JsonObject out = new JsonObject();
        JsonArray spaces = new JsonArray();
        views.forEach(spaces::add);
        out.add("spaces", spaces);
        if (!byIds) {
            JsonArray polygons = new JsonArray();
            for (JsonElement z : mData.getAsJsonArray("zones")) {
                String[] first = z.getAsJsonObject().get("coords").getAsString().split(" ")[0].split(",");
                if (lat != null && lng != null && distance(lat, lng, Double.parseDouble(first[0]), Double.parseDouble(first[1]))
                        <= mData.get("radius_m").getAsDouble()) {
                    polygons.add(z);
                }
            }
            JsonObject zones = new JsonObject();
            zones.add("polygons", polygons);
            out.add("zones", zones);
            out.add("filters", mData.get("filters"));
        }
        if ("1".equals(r.param("stringrefs"))) out.add("stringrefs", mData.get("stringrefs"));
        out.addProperty("maplat", lat != null ? lat : found.isEmpty() ? 0 : found.get(0).get("lat").getAsDouble());
        out.addProperty("maplng", lng != null ? lng : found.isEmpty() ? 0 : found.get(0).get("lng").getAsDouble());
        out.add("mapzoom", mData.get("mapzoom"));
        return out;
    }

    private static double availability(JsonObject v) {
        JsonObject rt = v.getAsJsonObject("rt");
        String indicator = rt == null || rt.get("indicator").isJsonNull() ? "" : rt.get("indicator").getAsString();
        return List.of("low", "mid", "high").indexOf(indicator);
    }

    /** sort.<key> = position of each space when ordered by key (0 = best). */
    private static void rank(List<JsonObject> views, String key, ToDoubleFunction<JsonObject> by) {
        List<JsonObject> ordered = new ArrayList<>(views);
        ordered.sort(Comparator.comparingDouble(by));
        for (JsonObject v : views) {
            if (!v.has("sort")) v.add("sort", new JsonObject());
            v.getAsJsonObject("sort").addProperty(key, ordered.indexOf(v));
        }
    }

    /** The space as the app sees it: server-only keys dropped, links absolute, price and rating filled in. */
    private JsonObject view(JsonObject space, String base, int distance, String dates) {
        JsonObject v = space.deepCopy();
        v.remove("tariff");
        v.remove("booking");
        v.addProperty("distance", distance);
        for (JsonElement image : v.getAsJsonArray("images")) {
            JsonObject i = image.getAsJsonObject();
            i.addProperty("url", base + i.get("url").getAsString());
        }
        if (v.has("bookingapi")) {
            for (JsonElement p : v.getAsJsonObject("bookingapi").getAsJsonArray("providers")) {
                JsonObject provider = p.getAsJsonObject();
                if (provider.has("img")) provider.addProperty("img", base + provider.get("img").getAsString());
            }
        }
        JsonObject cprices = new JsonObject();
        cprices.addProperty("currency_code", mData.getAsJsonObject("currency").get("code").getAsString());
        cprices.addProperty("currency", mData.getAsJsonObject("currency").get("symbol").getAsString());
        JsonArray items = new JsonArray();
        if (dates != null && !dates.isEmpty()) items.add(priceItem(space, dates));
        cprices.add("items", items);
        v.add("cprices", cprices);
        v.add("rating", rating(space.get("id").getAsString()));
        // the live availability as a detail group, from the current rt (the app shows it to premium users)
        JsonObject rt = space.getAsJsonObject("rt");
        if (rt != null && !rt.get("indicator").isJsonNull()) {
            int avail = rt.get("avail").getAsInt();
            JsonObject item = new JsonObject();
            item.addProperty("val", avail >= 0 ? avail + " of " + space.get("num").getAsInt() + " spaces free"
                    : "Availability " + rt.get("indicator").getAsString());
            item.addProperty("bold", 0);
            item.addProperty("subscript", 0);
            JsonObject group = new JsonObject();
            group.addProperty("type", "rt");
            group.addProperty("name", "Live availability");
            group.add("items", new JsonArray());
            group.getAsJsonArray("items").add(item);
            v.getAsJsonArray("dgroups").add(group);
        }
        return v;
    }

    // ---- real-time availability ----

    /** Updates rt (and the icon's availability) from an exact free count or a percentage of free spaces. */
    private void setRt(JsonObject space, Integer avail, Integer percent) {
        int num = space.get("num").getAsInt();
        if (percent == null) percent = num > 0 ? Math.min(100, 100 * avail / num) : 0;
        String indicator = percent >= 50 ? "high" : percent >= 20 ? "mid" : "low";
        JsonObject rt = space.getAsJsonObject("rt");
        rt.addProperty("avail", avail != null ? avail : num > 0 ? Math.round(num * percent / 100f) : -1);
        rt.addProperty("indicator", indicator);
        rt.addProperty("state", avail != null ? 0 : 2);
        space.getAsJsonObject("icon").addProperty("avail", indicator);
    }

    /** A how-busy report (0 = empty .. 10 = full) from the game events. */
    void howBusy(String rid, String level) {
        Double busy = number(level);
        JsonObject space = mSpaces.get(number(rid) == null ? -1 : number(rid).intValue());
        if (busy != null && space != null) setRt(space, null, (int) Math.max(0, Math.min(100, 100 - 10 * busy)));
    }

    Object observe(Req r) {
        boolean collector = r.user.role == 4;
        for (JsonElement role : r.user.roles) collector |= role.getAsString().equals("data_collector") || role.getAsString().equals("admin");
        if (!collector) throw new ApiError(403, "ERR_UNAUTHORIZED", "Only data collectors may submit observations");
        JsonObject space = space(r.need("rid"));
        Double avail = number(r.param("avail")), percent = number(r.param("percent"));
        if (avail == null && percent == null) throw new ApiError(400, "ERR_MISSING_PARAMS", "avail or percent required");
        setRt(space, avail == null ? null : avail.intValue(), percent == null ? null : percent.intValue());
        JsonObject o = new JsonObject();
        o.addProperty("rid", space.get("id").getAsInt());
        o.addProperty("uid", r.user.id);
        o.addProperty("localdate", r.param("localdate"));
        o.addProperty("utcdate", r.param("utcdate"));
        o.add("rt", space.get("rt"));
        mObservations.add(o);
        return o;
    }

    // ---- reviews ----

    private JsonObject rating(String rid) {
        int votes = 0, reviews = 0;
        double sum = 0;
        for (JsonObject r : mReviews) {
            if (!r.get("Rid").getAsString().equals(rid)) continue;
            votes++;
            sum += r.get("RatingOverall").getAsInt();
            if (!r.get("Review").getAsString().trim().isEmpty()) reviews++;
        }
        JsonObject o = new JsonObject();
        o.addProperty("score", votes == 0 ? 0 : Math.round(sum / votes * 10) / 10.0);
        o.addProperty("numreviews", reviews);
        o.addProperty("numvotes", votes);
        return o;
    }

    Object addReview(Req r) {
        JsonObject space = space(r.group(1));
        JsonObject review = new JsonObject();
        Instant now = Instant.now();
        review.addProperty("Created", Accounts.UTC_TEXT.format(now));
        review.addProperty("Date", DateTimeFormatter.ISO_INSTANT.format(now.truncatedTo(java.time.temporal.ChronoUnit.SECONDS)));
        review.addProperty("Email", r.user != null ? r.user.email : null);
        review.addProperty("Name", r.user != null ? r.user.username : null);
        review.addProperty("Rid", space.get("id").getAsString());
        review.addProperty("Uid", r.user != null ? String.valueOf(r.user.id) : null);
        review.addProperty("Review", r.param("review") == null ? "" : r.param("review"));
        for (String[] k : new String[][]{{"rating_overall", "RatingOverall"}, {"rating_cost", "RatingCost"},
                {"rating_security", "RatingSecurity"}, {"rating_convenience", "RatingConvenience"}}) {
            Double v = number(r.param(k[0]));
            if (v == null || v < 0 || v > 5) throw new ApiError(400, "ERR_MISSING_PARAMS", k[0] + " must be 0-5");
            review.addProperty(k[1], v.intValue());
        }
        mReviews.add(review);
        Accounts.Event e;
        try {
            e = mAccounts.award(r.user, r.remote, 2, review.get("Rid").getAsString(), "");
        } catch (ApiError rate) {
            // the review stands; only the points are withheld
            e = new Accounts.Event();
            e.action = 2;
            e.time = now;
            e.userId = r.user != null ? r.user.id : 0;
        }
        return mAccounts.eventJson(e);
    }

    Object reviews(Req r) {
        String rid = space(r.group(1)).get("id").getAsString();
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject review : mReviews) if (review.get("Rid").getAsString().equals(rid)) list.add(review);
        list.sort(Comparator.comparing((JsonObject o) -> o.get("Date").getAsString()).reversed());
        return list;
    }

    // ---- photos ----

    private String store(Req r) {
        byte[] image = r.files.get("image");
        if (image == null || image.length == 0) throw new ApiError(400, "ERR_MISSING_PARAMS", "image part required");
        String name = "p" + (mImages.size() + 1);
        mImages.put(name, image);
        return name;
    }

    Object photo(Req r) {
        JsonObject space = space(r.need("rid"));
        String name = store(r);
        JsonObject image = new JsonObject();
        image.addProperty("lat", r.param("lat"));
        image.addProperty("lng", r.param("lng"));
        image.addProperty("heading", "0");
        image.addProperty("phototype", "user");
        image.addProperty("url", "/images/" + name + "-s.jpg");
        space.getAsJsonArray("images").add(image);
        award(r, 3, space.get("id").getAsString());
        JsonObject out = image.deepCopy();
        out.addProperty("url", r.base + "/images/" + name + "-s.jpg");
        return out;
    }

    Object newSpace(Req r) {
        JsonObject s = new JsonObject();
        s.addProperty("id", mNewSpaces.size() + 1);
        s.addProperty("lat", number(r.param("lat")));
        s.addProperty("lng", number(r.param("lng")));
        s.addProperty("uid", r.user != null ? r.user.id : null);
        s.addProperty("image", r.base + "/images/" + store(r) + "-s.jpg");
        s.addProperty("status", "pending");
        s.addProperty("created", Accounts.UTC_TEXT.format(Instant.now()));
        mNewSpaces.add(s);
        award(r, 1, "new" + s.get("id").getAsInt());
        return s;
    }

    private void award(Req r, int action, String rid) {
        try {
            if (r.user != null) mAccounts.award(r.user, r.remote, action, rid, "");
        } catch (ApiError rateLimited) {
            // the upload is kept, the points are not given again
        }
    }

    /** Uploaded photos (small and medium names share the bytes) and placeholders for the data file's images. */
    Object image(Req r) throws IOException {
        String file = r.group(1);
        String name = file.replaceAll("(-[sm])?\\.[a-z]+$", "");
        byte[] bytes = mImages.get(name);
        String type = file.endsWith(".png") ? "image/png" : "image/jpeg";
        if (bytes == null) {
            if (!mData.getAsJsonArray("spaces").toString().contains("/images/" + file.replace("-m.", "-s."))) {
                throw new ApiError(404, "ERR_NOTFOUND", "No image " + file);
            }
            BufferedImage img = new BufferedImage(320, 240, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setColor(new Color(0x406080 + (name.hashCode() & 0x3f3f3f)));
            g.fillRect(0, 0, 320, 240);
            g.setColor(Color.WHITE);
            g.fillRect(100, 60, 120, 120);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, type.equals("image/png") ? "png" : "jpg", out);
            bytes = out.toByteArray();
        }
        return new Raw(200, type, bytes);
    }

    // ---- plain page fetched by the app's PageRequest (Space.getBookUrl fallback) ----

    Object referral(Req r) {
        JsonObject s = mSpaces.get(number(r.param("rid")) == null ? -1 : number(r.param("rid")).intValue());
        if (s == null) {
            return new Raw(404, "text/html; charset=utf-8", "<html><body><h1>Unknown space</h1></body></html>".getBytes(java.nio.charset.StandardCharsets.UTF_8));
        }
        ZoneId z = zone(s);
        LocalDateTime from = LocalDateTime.now(z).withSecond(0).withNano(0);
        double hour = price(s, from, from.plusHours(1));
        return new Raw("text/html; charset=utf-8", "<html><head><title>" + html(s.get("title").getAsString()) + "</title></head><body>"
                + "<h1>" + html(s.get("title").getAsString()) + "</h1>"
                + "<p>" + html(s.get("street").getAsString() + ", " + s.get("city").getAsString()) + "</p>"
                + "<p>Next hour: " + (hour < 0 ? "not available" : hour == 0 ? "free" : html(money(hour))) + "</p>"
                + (s.get("bookable").getAsInt() == 1 ? "<p>Book this space in the app.</p>" : "<p>Pay on site; this space can't be booked ahead.</p>")
                + "</body></html>");
    }

    private static String html(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
