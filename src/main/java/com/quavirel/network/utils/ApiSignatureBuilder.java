/*
 * Computes a request signature. The version string is followed by each key and its value, in key
 * order, including a "_path" entry made from the path. The whole concatenation is passed to the
 * base-class md5 helper.
 */
package com.quavirel.network.utils;

import com.quavirel.Logger;

import java.util.Map;
import java.util.TreeMap;

public class ApiSignatureBuilder extends ApiBuilderBase {

    private final Map<String, String> mParams;
    private StringBuffer mEncodedParameters;

    public ApiSignatureBuilder(String version, String path) {
        mParams = new TreeMap<String, String>();
        mEncodedParameters = new StringBuffer(version);
        if (path.endsWith("/")) path = path.substring(0, path.length() - 1);
        // Normalises the path to one leading slash and no trailing slash, e.g. "games/list/"
        // becomes "/games/list". Because '_' sorts before lowercase letters, "_path" comes before
        // lowercase keys in the TreeMap.
        mParams.put("_path", (path.startsWith("/") ? "" : "/") + path);
    }

    public ApiSignatureBuilder appendParameter(String key, String value) {
        mParams.put(key, value);
        return this;
    }

    private ApiSignatureBuilder appendParameterInternal(String key, String value) {
        try {
            // Values other than body and _path are URL-encoded before the length check, so the
            // 32-character limit applies to the encoded length.
            if (!key.equals("body") && !key.equals("_path")) value = urlEncode(value);
            // long values are replaced by their hash, except for the path
            String encoded = (value.length() > 32) && key != "_path" ? md5(value) : value;
            mEncodedParameters.append(key).append(encoded);
        } catch (Exception e) {
            Logger.debug("appendParameter key=" + key + ": " + e);
        }
        return this;
    }

    public String build() {

        for (Map.Entry<String, String> pair : mParams.entrySet()) {
            String key = pair.getKey();
            String value = pair.getValue();
            appendParameterInternal(key, value);
        }

        String sig = md5(mEncodedParameters.toString());

        return sig;
    }

}
