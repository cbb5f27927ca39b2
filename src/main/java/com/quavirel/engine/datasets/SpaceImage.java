/*
 * Holds one image record of a space, with its location and link; Space uses getUrl for thumbnails
 * and getMediumUrl for large images.
 */
package com.quavirel.engine.datasets;

public class SpaceImage {
    private String lat;
    private String lng;
    private String heading;
    private String phototype;
    private String url;

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    /**
     * Replaces every "-s." in the link, so "photo-s.jpg" becomes "photo-m.jpg".
     */
    public String getMediumUrl(){
        return url.replace("-s.", "-m.");
    }

    public String getUrl() {
        return url;
    }

}
