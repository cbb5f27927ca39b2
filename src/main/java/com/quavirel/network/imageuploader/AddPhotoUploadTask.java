/*
 * Uploads a photo to api/photos/ and also sends the given rid as a form parameter.
 */
package com.quavirel.network.imageuploader;

public class AddPhotoUploadTask extends ImageUploadTask {

    private static final String UPLOAD_URI = "api/photos/";

    public AddPhotoUploadTask(String filePath, String rid) {
        super(filePath, UPLOAD_URI);
        addParam("rid", rid);
    }

}
