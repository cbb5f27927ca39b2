/*
 * Describes one map zone with a name, a description, colours and a point list kept as text;
 * getCoordinates parses that text once and caches the points.
 */
package com.quavirel.engine.datasets;

import android.graphics.Color;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class Zone {
    private List<LatLng> mCoordinates;
    private int id;
    private String name;
    private String coords;
    private String fc;
    private String bc;
    private String border_rgba;
    private String desc;

    /**
     * Color.parseColor takes forms such as "#RRGGBB" or "#AARRGGBB"; a zone with no fill colour is
     * transparent.
     */
    public int getBackgroundColor() {
        if (fc != null)
            return Color.parseColor(fc);

        return Color.TRANSPARENT;
    }

    /**
     * Uses bc when it is set, otherwise border_rgba.
     */
    public int getBorderColor() {
        return Color.parseColor(bc != null ? bc : border_rgba);
    }

    /**
     * Parses coords on the first call: points are separated by single spaces and each one is
     * "lat,lng", so "51.5,-0.1 51.6,-0.2" yields two points. Later calls return the cached list.
     */
    public List<LatLng> getCoordinates() {
        if (mCoordinates == null) {
            mCoordinates = new ArrayList<>();

            final String[] aux = coords.split(" ");

            for (final String coords : aux) {
                final String[] latLng = coords.split(",");

                mCoordinates.add(new LatLng(Double.parseDouble(latLng[0]), Double.parseDouble(latLng[1])));
            }
        }

        return mCoordinates;
    }

    public String getDescription() {
        return desc;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }
}
