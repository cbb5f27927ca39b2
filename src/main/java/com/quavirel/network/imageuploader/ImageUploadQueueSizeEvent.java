/*
 * Carries the current number of queued image uploads as an event payload.
 */
package com.quavirel.network.imageuploader;

public class ImageUploadQueueSizeEvent {
    public final int size;
    public ImageUploadQueueSizeEvent(int size) {
        this.size = size;
    }
}
