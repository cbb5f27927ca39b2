/*
 * Stand-in for Google's geocoder (JSON) and walking directions (XML) services, answering from the
 * place names of the data file and with a plain two-step route. Served by StubServer.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Locale;

import stubserver.StubServer.ApiError;
import stubserver.StubServer.Raw;
import stubserver.StubServer.Req;

final class Google {

    private static final double WALKING_METRES_PER_SECOND = 1.3;

    private final JsonArray mPlaces;

    Google(JsonObject data) {
        mPlaces = data.getAsJsonArray("places");
    }

    /** GET /maps/api/geocode/json?address=... : the place named first in the address (the most specific) wins. */
    Object geocode(Req r) {
        // Only places listed in the data file are recognised, each matched as a lower-cased
        // substring of the address. The real Google geocoder resolves arbitrary addresses, may
        // return several results and reports varying types and location types. This stub returns
        // at most one result, and that result is always a "locality" with an APPROXIMATE location.
        String address = String.valueOf(r.param("address")).toLowerCase(Locale.ROOT);
        JsonObject best = null;
        int bestAt = Integer.MAX_VALUE;
        for (JsonElement e : mPlaces) {
            int at = address.indexOf(e.getAsJsonObject().get("name").getAsString().toLowerCase(Locale.ROOT));
            if (at >= 0 && at < bestAt) {
                best = e.getAsJsonObject();
                bestAt = at;
            }
        }
        JsonArray results = new JsonArray();
        if (best != null) {
            JsonObject location = new JsonObject();
            location.add("lat", best.get("lat"));
            location.add("lng", best.get("lng"));
            JsonObject geometry = new JsonObject();
            geometry.add("location", location);
            geometry.addProperty("location_type", "APPROXIMATE");
            JsonObject result = new JsonObject();
            result.add("formatted_address", best.get("address"));
            result.add("geometry", geometry);
            JsonArray types = new JsonArray();
            types.add("locality");
            result.add("types", types);
            results.add(result);
        }
        JsonObject out = new JsonObject();
        out.add("results", results);
        out.addProperty("status", best != null ? "OK" : "ZERO_RESULTS");
        return new Raw("application/json; charset=utf-8", StubServer.GSON.toJson(out));
    }

    /** GET /maps/api/directions/xml?origin=lat,lng&destination=lat,lng : origin -> corner -> destination. */
    Object directions(Req r) {
        // The real directions service follows streets and can answer NOT_FOUND or ZERO_RESULTS.
        // This stub always answers OK with two straight legs: first along the origin's latitude to
        // the destination's longitude, then north or south to the destination. Each leg is timed
        // at a fixed 1.3 m/s walking speed.
        double[] from = point(r.need("origin")), to = point(r.need("destination"));
        double[][] points = {from, {from[0], to[1]}, to};
        StringBuilder steps = new StringBuilder();
        long metres = 0;
        for (int i = 0; i < 2; i++) {
            long d = Math.round(Catalog.distance(points[i][0], points[i][1], points[i + 1][0], points[i + 1][1]));
            metres += d;
            steps.append("<step><travel_mode>WALKING</travel_mode>")
                    .append(location("start_location", points[i])).append(location("end_location", points[i + 1]))
                    .append("<polyline><points>").append(encode(points[i], points[i + 1])).append("</points></polyline>")
                    .append(measure(d))
                    .append("<html_instructions>Walk ").append(i == 0 ? (to[1] > from[1] ? "east" : "west") : (to[0] > from[0] ? "north" : "south"))
                    .append("</html_instructions></step>");
        }
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<DirectionsResponse><status>OK</status><route><summary>Walking route</summary><leg>"
                + steps + measure(metres) + location("start_location", from) + location("end_location", to)
                + "</leg><overview_polyline><points>" + encode(points) + "</points></overview_polyline></route></DirectionsResponse>";
        return new Raw("application/xml; charset=utf-8", xml);
    }

    private static double[] point(String v) {
        String[] p = v.split(",");
        try {
            return new double[]{Double.parseDouble(p[0].trim()), Double.parseDouble(p[1].trim())};
        } catch (RuntimeException e) {
            throw new ApiError(400, "ERR_MISSING_PARAMS", "Expected lat,lng but got " + v);
        }
    }

    private static String location(String tag, double[] p) {
        return "<" + tag + "><lat>" + p[0] + "</lat><lng>" + p[1] + "</lng></" + tag + ">";
    }

    private static String measure(long metres) {
        long seconds = Math.round(metres / WALKING_METRES_PER_SECOND);
        return "<duration><value>" + seconds + "</value><text>" + Math.max(1, Math.round(seconds / 60.0)) + " mins</text></duration>"
                + "<distance><value>" + metres + "</value><text>"
                + (metres < 1000 ? metres + " m" : String.format(Locale.ROOT, "%.1f km", metres / 1000.0)) + "</text></distance>";
    }

    /** Google's encoded polyline format (characters 63..126, so no XML escaping is needed). */
    static String encode(double[]... points) {
        StringBuilder out = new StringBuilder();
        long lastLat = 0, lastLng = 0;
        for (double[] p : points) {
            long lat = Math.round(p[0] * 1e5), lng = Math.round(p[1] * 1e5);
            for (long delta : new long[]{lat - lastLat, lng - lastLng}) {
                long v = delta < 0 ? ~(delta << 1) : delta << 1;
                while (v >= 0x20) {
                    out.append((char) ((0x20 | (v & 0x1f)) + 63));
                    v >>= 5;
                }
                out.append((char) (v + 63));
            }
            lastLat = lat;
            lastLng = lng;
        }
        return out.toString();
    }
}
