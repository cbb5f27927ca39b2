/*
 * Event payload holding the URL of an uploaded image.
 */
package com.quavirel.network.imageuploader;

public class ImageUploadSuccessEvent {
    public final String url;
    public ImageUploadSuccessEvent(String url) {
        this.url = url;
    }
}
