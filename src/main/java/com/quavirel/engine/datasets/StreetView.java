/*
 * Street view position and angles stored as text; Space builds its image link from lat, lng, yaw
 * and pitch.
 */
package com.quavirel.engine.datasets;

public class StreetView {
    public String lat;
    public String lng;
    public String zoom;
    public String yaw;
    public String pitch;
}
