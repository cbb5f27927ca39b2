/*
 * Assembles a signed multipart form body. Parameters and JPEG image parts are collected first.
 * build() then turns each parameter into a text part and feeds the same pairs to an
 * ApiSignatureBuilder for the same version and path. It adds the resulting value as a "sig" part
 * and appends the image parts last.
 */
package com.quavirel.network.utils;

import com.squareup.mimecraft.Multipart;
import com.squareup.mimecraft.Part;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ApiMultipartBuilder extends ApiBuilderBase {
    /**
     * The TreeMap keeps parameters sorted by key, so the text parts come out in key order, and a
     * repeated key overwrites the earlier value.
     */
    private final Map<String, String> mParams;
    private final List<Part> mParts;
    private ApiSignatureBuilder mSignatureBuilder;

    public ApiMultipartBuilder(String version, String path) {
        mParams = new TreeMap<String, String>();
        mParts = new ArrayList<Part>();
        mSignatureBuilder = new ApiSignatureBuilder(version, path);
    }

    /**
     * The part is labelled image/jpeg whatever the file holds, and only the last path segment is
     * sent as filename, e.g. "/sdcard/a/p.jpg" gives filename="p.jpg". Image parts never enter the
     * signature.
     */
    public ApiMultipartBuilder appendImage(String key, String imagePath) throws IOException {
        File imageFile = new File(imagePath);
        Part imagePart = new Part.Builder().contentDisposition(String.format("form-data; name=\"%s\"; filename=\"%s\"", key, imageFile.getName())).contentType("image/jpeg").body(imageFile).build();
        mParts.add(imagePart);

        return this;
    }

    public ApiMultipartBuilder appendParameter(String key, String value) {
        mParams.put(key, value);
        return this;
    }

    public Multipart build() {
        Multipart.Builder builder = new Multipart.Builder().type(Multipart.Type.FORM);

        for (Map.Entry<String, String> pair : mParams.entrySet()) {
            String key = pair.getKey();
            String value = pair.getValue();
            builder.addPart(createFormPart(key, value));
            mSignatureBuilder.appendParameter(key, value);
        }

        // The sig part goes after every parameter part and before the images; its value is passed
        // through the base-class urlEncode helper.
        builder.addPart(createFormPart("sig", urlEncode(mSignatureBuilder.build())));

        for (Part part : mParts) {
            builder.addPart(part);
        }

        return builder.build();
    }

    private Part createFormPart(String key, String value) {
        return createPart(key, value, "form-data", "text");
    }

    private Part createPart(String key, String value, String disposition, String type) {
        return new Part.Builder().contentDisposition(String.format("%s; name=\"%s\"", disposition, key)).contentType(type).body(value).build();
    }

}
