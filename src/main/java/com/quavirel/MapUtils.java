package com.quavirel;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

public class MapUtils {

    /**
     * Determine if the passed in point is inside the polyline.
     * @param testPoint - point to test against
     * @param polyline - set of points that define a polygon
     * @return true if the point is inside
     */
    public static boolean isPointInPolygon(LatLng testPoint, List<LatLng> polyline) {
        int i;
        boolean inside = false;
        for (i = 0; i < polyline.size() - 1; i++) {
            if (rayCastIntersect(testPoint, polyline.get(i), polyline.get(i + 1))) {
                inside = !inside;
            }
        }
        return inside;
    }

    private static boolean rayCastIntersect(LatLng testPoint, LatLng pointA, LatLng pointB) {

        double tx = testPoint.longitude;
        double ty = testPoint.latitude;

        double aY = pointA.latitude;
        double bY = pointB.latitude;
        double aX = pointA.longitude;
        double bX = pointB.longitude;

        // Longitude is treated as x and latitude as y on a flat plane. The ray runs toward
        // increasing longitude, so edges wholly above, below or left of the point cannot cross it.
        if ((aY > ty && bY > ty) || (aY < ty && bY < ty) || (aX < tx && bX < tx)) {
            return false;
        }

        // A vertical edge meets the test point's latitude at its own longitude.
        if (aX == bX) {
            return aX > tx;
        }

        // This finds the longitude where the edge's line meets the test point's latitude.
        double m = (aY - bY) / (aX - bX);
        double bee = (-aX) * m + aY;
        double x = (ty - bee) / m;

        return x > tx;
    }

    public static double distToSegment(LatLng point, LatLng segmentStart, LatLng segmentEnd) {
        return Math.sqrt(distToSegmentSquared(point, segmentStart, segmentEnd));
    }

    /**
     * Distances are in squared degrees with no projection, so results are not metres.
     */
    private static double distToSegmentSquared(LatLng point, LatLng segmentStart, LatLng segmentEnd) {
        double l2 = distanceSquared(segmentStart, segmentEnd);

        // A zero-length segment reduces to the distance to that single point.
        if (l2 == 0) return distanceSquared(point, segmentStart);

        double t = ((point.latitude - segmentStart.latitude) * (segmentEnd.latitude - segmentStart.latitude) + (point.longitude - segmentStart.longitude) * (segmentEnd.longitude - segmentStart.longitude)) / l2;

        // t outside 0..1 means the projection falls beyond an end, so the nearer endpoint is used.
        if (t < 0) return distanceSquared(point, segmentStart);
        if (t > 1) return distanceSquared(point, segmentEnd);

        // Consider the line extending the segment, parameterized as segmentStart + t (segmentEnd - segmentStart).
        // We find projection of point onto the line.
        // It falls where t = [(p-v) . (w-v)] / |w-v|^2
        return distanceSquared(point, new LatLng(segmentStart.latitude + t * (segmentEnd.latitude - segmentStart.latitude), segmentStart.longitude + t * (segmentEnd.longitude - segmentStart.longitude)));
    }

    private static double sqr(double x) {
        return x * x;
    }

    private static double distanceSquared(LatLng v, LatLng w) {
        return sqr(v.latitude - w.latitude) + sqr(v.longitude - w.longitude);
    }

    /**
     * Snaps to a grid of 1/discreteSteps degrees. For example, steps of 100 turn 51.23456 into
     * 51.23.
     */
    public static LatLng roundLocation(LatLng location, double discreteSteps)
    {
        double lat = Math.round(location.latitude * discreteSteps) / discreteSteps;
        double lng = Math.round(location.longitude * discreteSteps) / discreteSteps;
        LatLng loc = new LatLng(lat, lng);
        return loc;
    }

}
