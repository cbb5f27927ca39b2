/*
 * Holds a set of zones, which getPolygons returns as an array.
 */
package com.quavirel.engine.datasets;

public class Zones {
    private Zone[] polygons;

    public Zone[] getPolygons() {
        return polygons;
    }
}
