/*
 * Uploads an image to api/photos/newspace/ with only the base parameters from ImageUploadTask.
 */
package com.quavirel.network.imageuploader;

public class AddSpaceUploadTask extends ImageUploadTask {
    private static final String UPLOAD_URI = "api/photos/newspace/";

    public AddSpaceUploadTask(String filePath) {
        super(filePath, UPLOAD_URI);
    }
}
