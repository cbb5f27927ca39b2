/*
 * Builds a route line between two points: getDocument fetches the directions XML over HTTP and
 * parses it into a DOM, and getDirection walks its step elements, decoding each step's polyline
 * into LatLng points. Callers must check for a null document before calling getDirection, since
 * any fetch or parse failure returns null.
 */
package com.quavirel.widgets;

import com.google.android.gms.maps.model.LatLng;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Client for the Google Directions web service (XML output): fetches a route and turns its steps
 * into points for a polyline. Must run off the UI thread.
 */
public class GMapV2Direction {
    /** Directions service host; a run or test may point it at a local server. */
    public static String sHost = "https://maps.googleapis.com";

    public Document getDocument(LatLng start, LatLng end, String mode) {
        // Coordinates go into the query as Java's double text, and mode is appended as given
        // without URL encoding.
        String url = sHost + "/maps/api/directions/xml?origin=" + start.latitude + "," + start.longitude
                + "&destination=" + end.latitude + "," + end.longitude
                + "&sensor=false&units=metric&mode=" + mode;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // The stream is closed and the connection released even when parsing throws.
            try (InputStream in = connection.getInputStream()) {
                return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            // Any failure, including an HTTP error status that makes getInputStream throw, is
            // printed and turned into null.
            e.printStackTrace();
            return null;
        }
    }

    /** For each step: its start, the points of its polyline, its end. */
    public ArrayList<LatLng> getDirection(Document doc) {
        ArrayList<LatLng> points = new ArrayList<>();
        // getElementsByTagName searches the whole tree, so step elements at any depth are
        // included.
        NodeList steps = doc.getElementsByTagName("step");
        for (int i = 0; i < steps.getLength(); i++) {
            Element step = (Element) steps.item(i);
            points.add(location(step, "start_location"));
            NodeList polyline = step.getElementsByTagName("polyline");
            // A step without a polyline or points element adds only its start and end.
            if (polyline.getLength() > 0) {
                NodeList encoded = ((Element) polyline.item(0)).getElementsByTagName("points");
                if (encoded.getLength() > 0) {
                    points.addAll(decodePoly(encoded.item(0).getTextContent()));
                }
            }
            points.add(location(step, "end_location"));
        }
        return points;
    }

    private LatLng location(Element step, String name) {
        Element location = (Element) step.getElementsByTagName(name).item(0);
        return new LatLng(Double.parseDouble(location.getElementsByTagName("lat").item(0).getTextContent()),
                Double.parseDouble(location.getElementsByTagName("lng").item(0).getTextContent()));
    }

    /** Decodes the Encoded Polyline Algorithm Format. */
    private ArrayList<LatLng> decodePoly(String encoded) {
        ArrayList<LatLng> poly = new ArrayList<>();
        int index = 0, lat = 0, lng = 0;
        // Each point is two varints, a latitude delta then a longitude delta, each written as
        // 5-bit chunks offset by 63; a chunk of 0x20 or more means more chunks follow.
        while (index < encoded.length()) {
            int[] delta = new int[2];
            for (int k = 0; k < 2; k++) {
                int b, shift = 0, result = 0;
                do {
                    b = encoded.charAt(index++) - 63;
                    result |= (b & 0x1f) << shift;
                    shift += 5;
                } while (b >= 0x20);
                // A set low bit means negative, and the value is the bitwise inverse of the rest;
                // for example, result 3 gives ~1 = -2.
                delta[k] = (result & 1) != 0 ? ~(result >> 1) : (result >> 1);
            }
            lat += delta[0];
            lng += delta[1];
            // Deltas add up, and the running sums are in units of 1e-5 degrees.
            poly.add(new LatLng(lat / 1E5, lng / 1E5));
        }
        return poly;
    }
}
