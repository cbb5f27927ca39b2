/*
 * Holds five nullable Integer sort indices for rating, price, distance, availability and name,
 * readable only through getters since no setters are declared.
 */
package com.quavirel.engine.datasets;

public class SortIndices {
    private Integer rating;
    private Integer price;
    private Integer distance;
    private Integer availability;
    private Integer name;

    public Integer getRating() {
        return rating;
    }

    public Integer getPrice() {
        return price;
    }

    public Integer getDistance() {
        return distance;
    }

    public Integer getAvailability() {
        return availability;
    }

    public Integer getName() {
        return name;
    }
}
