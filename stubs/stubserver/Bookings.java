/*
 * Stand-in backend (see StubServer): quotes, bookings, cancellations and the parking-pass PDF.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubServer.ApiError;
import stubserver.StubServer.Raw;
import stubserver.StubServer.Req;

/**
 * Keeps bookings and short-lived quotes in memory, seeding bookings from the data with times
 * offset in hours from the minute of construction. make accepts only an unexpired quote whose
 * reference, location and exact start and stop still match, then rechecks price and free capacity,
 * failing if either changed. Without paid it stops with a 402 after these checks, before any card,
 * vehicle or booking is saved. Bookings are found by the user and booking ids in the path groups;
 * cancel only sets the status, so cancelled bookings stay listed but no longer count toward
 * capacity.
 */
final class Bookings {

    private static final long GRACE_MINUTES = 5;

    static final class Booking {
        int id;
        int userId;
        int locationId;
        Instant start;
        Instant stop;
        Instant created;
        Instant cancelBy;
        String plate;
        String status;
        String email;
        String vendor;
        double price;
    }

    private static final class Quote {
        String ref;
        int locationId;
        Instant start;
        Instant stop;
        Instant expires;
        double price;
    }

    private final Catalog mCatalog;
    private final Accounts mAccounts;
    private final List<Booking> mBookings = new ArrayList<>();
    private final Map<String, Quote> mQuotes = new HashMap<>();
    private final String mCurrency;
    private final long mQuoteMinutes;
    private int mNextId = 901;

    Bookings(Catalog catalog, Accounts accounts, JsonObject data) {
        mCatalog = catalog;
        mAccounts = accounts;
        mCurrency = data.getAsJsonObject("currency").get("code").getAsString();
        mQuoteMinutes = data.get("quote_minutes").getAsLong();
        // bookings made earlier, their times in hours from the stand-in's start
        Instant now = Instant.now().truncatedTo(ChronoUnit.MINUTES);
        for (JsonElement e : data.getAsJsonArray("bookings")) {
            JsonObject o = e.getAsJsonObject();
            JsonObject space = catalog.space(o.get("location_id").getAsString());
            Booking bk = new Booking();
            bk.id = o.get("id").getAsInt();
            bk.userId = o.get("user_id").getAsInt();
            bk.locationId = space.get("id").getAsInt();
            bk.start = later(now, o.get("start_hours"));
            bk.stop = later(now, o.get("stop_hours"));
            bk.created = later(now, o.get("booked_hours"));
            bk.cancelBy = bk.start.minus(space.getAsJsonObject("booking").get("cancel_hours").getAsLong(), ChronoUnit.HOURS);
            bk.plate = o.get("license_id").getAsString();
            bk.status = "CONFIRMED";
            bk.email = accounts.user(String.valueOf(bk.userId)).email;
            for (JsonElement p : space.getAsJsonObject("bookingapi").getAsJsonArray("providers")) bk.vendor = p.getAsJsonObject().get("name").getAsString();
            bk.price = catalog.price(space, bk.start, bk.stop);
            mBookings.add(bk);
        }
    }

    private static Instant later(Instant t, JsonElement hours) {
        return t.plus(Math.round(hours.getAsDouble() * 60), ChronoUnit.MINUTES);
    }

    int overlapping(int locationId, Instant from, Instant to) {
        int n = 0;
        for (Booking b : mBookings) {
            if (b.locationId == locationId && !"CANCELLED".equals(b.status) && b.start.isBefore(to) && b.stop.isAfter(from)) n++;
        }
        return n;
    }

    static Instant time(String v) {
        try {
            return OffsetDateTime.parse(v, DateTimeFormatter.ISO_OFFSET_DATE_TIME).toInstant();
        } catch (RuntimeException e) {
            try {
                return OffsetDateTime.parse(v, DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXX")).toInstant();
            } catch (RuntimeException e2) {
                throw new ApiError(400, "ERR_MISSING_PARAMS", "Times must be ISO-8601 UTC, e.g. 2024-05-01T13:30:00Z");
            }
        }
    }

    static String iso(Instant t) {
        return DateTimeFormatter.ISO_INSTANT.format(t.truncatedTo(ChronoUnit.SECONDS));
    }

    private JsonObject bookable(String id) {
        JsonObject space;
        try {
            space = mCatalog.space(id);
        } catch (ApiError e) {
            space = null;
        }
        if (space == null || space.get("bookable").getAsInt() != 1) {
            throw new ApiError(400, "ERR_BOOKING_LOCATION_INVALID", "Space " + id + " can't be booked");
        }
        return space;
    }

    private static void checkWindow(Instant start, Instant stop) {
        if (!stop.isAfter(start)) throw new ApiError(400, "ERR_MISSING_PARAMS", "The stop time must be after the start time");
        if (start.isBefore(Instant.now().minus(GRACE_MINUTES, ChronoUnit.MINUTES))) {
            throw new ApiError(400, "ERR_BOOKING_START_DATE_PAST_ERROR", "The start time is in the past");
        }
    }

    private double availablePrice(JsonObject space, Instant start, Instant stop) {
        double price = mCatalog.price(space, start, stop);
        if (price < 0 || overlapping(space.get("id").getAsInt(), start, stop) >= space.getAsJsonObject("booking").get("capacity").getAsInt()) {
            throw new ApiError(409, "ERR_BOOKING_SPACE_UNAVAILABLE", "No space free for that time");
        }
        return price;
    }

    Object quote(Req r) {
        JsonObject space = bookable(r.need("location_id"));
        Instant start = time(r.need("start_time_utc")), stop = time(r.need("stop_time_utc"));
        checkWindow(start, stop);
        Quote q = new Quote();
        q.ref = "Q-" + mAccounts.token().substring(0, 12).toUpperCase();
        q.locationId = space.get("id").getAsInt();
        q.start = start;
        q.stop = stop;
        q.price = availablePrice(space, start, stop);
        q.expires = Instant.now().plus(mQuoteMinutes, ChronoUnit.MINUTES);
        mQuotes.put(q.ref, q);
        JsonObject out = new JsonObject();
        out.addProperty("currency", mCurrency);
        out.addProperty("price", q.price);
        out.addProperty("cancellation_notice", space.getAsJsonObject("booking").get("cancel_hours").getAsDouble());
        out.addProperty("location_id", String.valueOf(q.locationId));
        out.addProperty("start_time_utc", iso(start));
        out.addProperty("stop_time_utc", iso(stop));
        out.addProperty("quote_reference", q.ref);
        return out;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString().trim();
    }

    /** Unless paid (a test's setting, StubServer.bookingsPaid), the payment is rejected. */
    Object make(Req r, boolean paid) {
        Accounts.User user = mAccounts.user(r.group(1));
        JsonObject b = r.json();
        JsonObject space = bookable(String.valueOf(str(b, "location_id")));
        if (str(b, "start_time_utc") == null || str(b, "stop_time_utc") == null) {
            throw new ApiError(400, "ERR_MISSING_PARAMS", "start_time_utc and stop_time_utc are required");
        }
        Instant start = time(str(b, "start_time_utc")), stop = time(str(b, "stop_time_utc"));
        checkWindow(start, stop);
        Quote q = mQuotes.get(String.valueOf(str(b, "quote_reference")));
        if (q == null || q.expires.isBefore(Instant.now()) || q.locationId != space.get("id").getAsInt()
                || !q.start.equals(start) || !q.stop.equals(stop)) {
            throw new ApiError(400, "ERR_BOOKING_QUOTE_REFERENCE_INVALID", "The quote is unknown, expired or for another booking");
        }
        String vendor = null;
        for (JsonElement p : space.getAsJsonObject("bookingapi").getAsJsonArray("providers")) {
            JsonObject provider = p.getAsJsonObject();
            vendor = provider.get("name").getAsString();
            if (!provider.has("extra_booking_fields")) continue;
            for (JsonElement f : JsonParser.parseString(provider.get("extra_booking_fields").getAsString()).getAsJsonArray()) {
                String field = f.getAsJsonObject().get("field").getAsString();
                if (str(b, field) == null || str(b, field).isEmpty()) {
                    throw new ApiError(400, "EXTRA_FIELD_EMPTY", f.getAsJsonObject().get("label").getAsString() + " is required");
                }
            }
        }
        String plate = str(b, "license_id");
        for (JsonElement v : user.vehicles) {
            if ((plate == null || plate.isEmpty()) && v.getAsJsonObject().get("default").getAsBoolean()) plate = str(v.getAsJsonObject(), "license_id");
        }
        if (plate == null || plate.isEmpty()) throw new ApiError(400, "ERR_NO_PREFERRED_VEHICLE", "No vehicle registration given");
        plate = plate.replace(" ", "").toUpperCase();
        double price = availablePrice(space, start, stop);
        if (Math.abs(price - q.price) > 0.001) {
            throw new ApiError(409, "ERR_BOOKING_PRICE_CHANGED", "The price is now " + mCatalog.money(price));
        }
        if (!paid) throw new ApiError(402, "ERR_BOOKING_PAYMENT_REJECTED", "No payment is taken here");
        String token = str(b, "card_token");
        if (token != null && !token.isEmpty()) {
            if (b.has("save_card") && b.get("save_card").getAsBoolean()) {
                for (JsonElement c : user.cards) c.getAsJsonObject().addProperty("default", false);
                JsonObject card = new JsonObject();
                card.addProperty("id", "c" + (user.cards.size() + 1));
                card.addProperty("type", str(b, "card_type"));
                card.addProperty("last_digits", str(b, "card_last_digits"));
                card.add("expiry_month", b.get("card_expiry_month"));
                card.add("expiry_year", b.get("card_expiry_year"));
                card.addProperty("default", true);
                user.cards.add(card);
            }
        } else {
            boolean hasDefault = false;
            for (JsonElement c : user.cards) hasDefault |= c.getAsJsonObject().get("default").getAsBoolean();
            if (!hasDefault) throw new ApiError(400, "ERR_BOOKING_NO_PREFERRED_CARD", "No card given and no saved default card");
        }
        boolean knownPlate = false;
        for (JsonElement v : user.vehicles) knownPlate |= plate.equals(str(v.getAsJsonObject(), "license_id"));
        if (!knownPlate) {
            JsonObject vehicle = new JsonObject();
            vehicle.addProperty("id", "v" + (user.vehicles.size() + 1));
            vehicle.addProperty("license_id", plate);
            vehicle.addProperty("default", user.vehicles.size() == 0);
            user.vehicles.add(vehicle);
        }
        mQuotes.remove(q.ref);
        Booking bk = new Booking();
        bk.id = mNextId++;
        bk.userId = user.id;
        bk.locationId = q.locationId;
        bk.start = start;
        bk.stop = stop;
        bk.created = Instant.now();
        bk.cancelBy = start.minus(space.getAsJsonObject("booking").get("cancel_hours").getAsLong(), ChronoUnit.HOURS);
        bk.plate = plate;
        bk.status = "CONFIRMED";
        bk.email = str(b, "email") != null && !str(b, "email").isEmpty() ? str(b, "email") : user.email;
        bk.vendor = vendor;
        bk.price = price;
        mBookings.add(bk);
        mAccounts.mail(bk.email, "Booking " + reference(bk) + " confirmed",
                "Your space at " + space.get("title").getAsString() + " is booked from " + local(bk.start, space) + " to " + local(bk.stop, space)
                        + " for " + plate + ". Paid " + mCatalog.money(price) + ". Free cancellation until " + local(bk.cancelBy, space) + ".");
        return json(bk, r.base);
    }

    private static String reference(Booking b) {
        return String.format("QV-%06d", b.id);
    }

    private static String local(Instant t, JsonObject space) {
        return DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm").format(t.atZone(ZoneId.of(space.get("timezoneid").getAsString())));
    }

    private JsonObject json(Booking b, String base) {
        JsonObject o = new JsonObject();
        o.addProperty("id", b.id);
        o.addProperty("location_id", b.locationId);
        o.addProperty("license_id", b.plate);
        o.addProperty("status", b.status);
        o.addProperty("vendor", b.vendor);
        o.addProperty("currency", mCurrency);
        o.addProperty("price", b.price);
        o.addProperty("start_time_utc", iso(b.start));
        o.addProperty("stop_time_utc", iso(b.stop));
        o.addProperty("booking_time_utc", iso(b.created));
        o.addProperty("cancel_by_utc", iso(b.cancelBy));
        o.addProperty("transaction_id", reference(b));
        o.addProperty("confirmation_url", base + "/api/users/" + b.userId + "/bookings/" + b.id + "/confirmation/");
        return o;
    }

    private Booking find(Req r) {
        for (Booking b : mBookings) {
            if (String.valueOf(b.id).equals(r.group(2)) && String.valueOf(b.userId).equals(r.group(1))) return b;
        }
        throw new ApiError(404, "ERR_NOTFOUND", "No such booking");
    }

    Object list(Req r) {
        String[] order = (r.param("order_by") == null ? "id ASC" : r.param("order_by")).trim().split("\\s+");
        Comparator<Booking> by;
        switch (order[0]) {
            case "start_time_utc": by = Comparator.comparing(b -> b.start); break;
            case "stop_time_utc": by = Comparator.comparing(b -> b.stop); break;
            case "booking_time_utc": by = Comparator.comparing(b -> b.created); break;
            case "price": by = Comparator.comparingDouble(b -> b.price); break;
            case "id": by = Comparator.comparingInt(b -> b.id); break;
            default: throw new ApiError(400, "ERR_MISSING_PARAMS", "Can't order by " + order[0]);
        }
        if (order.length > 1 && order[1].equalsIgnoreCase("DESC")) by = by.reversed();
        List<Booking> mine = new ArrayList<>();
        for (Booking b : mBookings) if (String.valueOf(b.userId).equals(r.group(1))) mine.add(b);
        mine.sort(by);
        JsonArray out = new JsonArray();
        for (Booking b : mine) out.add(json(b, r.base));
        return out;
    }

    Object get(Req r) {
        return json(find(r), r.base);
    }

    Object cancel(Req r) {
        Booking b = find(r);
        if ("CANCELLED".equals(b.status)) throw new ApiError(409, "ERR_BOOKING_ALREADY_REFUNDED_ERROR", "Already cancelled");
        if (Instant.now().isAfter(b.cancelBy)) throw new ApiError(409, "ERR_BOOKING_CANNOT_REFUND_ERROR", "Too late to cancel");
        b.status = "CANCELLED";
        if (!"false".equals(r.param("send_confirmation_email"))) {
            mAccounts.mail(b.email, "Booking " + reference(b) + " cancelled", "Your booking was cancelled and "
                    + mCatalog.money(b.price) + " refunded to your card.");
        }
        return json(b, r.base);
    }

    /** The parking pass: a one-page PDF written by hand. */
    Object pass(Req r) {
        Booking b = find(r);
        JsonObject space = mCatalog.space(String.valueOf(b.locationId));
        String[] lines = {"PARKING PASS", "", "Booking reference: " + reference(b), "Status: " + b.status,
                space.get("title").getAsString(), space.getAsJsonArray("addresses").get(0).getAsString(),
                "From: " + local(b.start, space), "To: " + local(b.stop, space), "Vehicle: " + b.plate,
                "Paid: " + mCatalog.money(b.price), "Provider: " + b.vendor};
        StringBuilder text = new StringBuilder("BT /F1 14 Tf 20 TL 60 780 Td\n");
        for (String line : lines) {
            text.append('(').append(line.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") Tj T*\n");
        }
        text.append("ET");
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = pdf.length();
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) pdf.append(String.format("%010d 00000 n \n", offset));
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        // ISO-8859-1 keeps one byte per char (so the offsets hold) and matches WinAnsi for '£'
        return new Raw(200, "application/pdf", pdf.toString().getBytes(StandardCharsets.ISO_8859_1));
    }
}
