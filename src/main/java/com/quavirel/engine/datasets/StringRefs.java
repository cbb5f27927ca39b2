/*
 * Groups six maps from string keys to string values, one map per category. Only the ctype and
 * features maps have public getters; the others can be reached only from within the package.
 */
package com.quavirel.engine.datasets;

import java.util.HashMap;

public class StringRefs {
    HashMap<String, String> features = new HashMap<String, String>();
    HashMap<String, String> ctype = new HashMap<String, String>();
    HashMap<String, String> ptype = new HashMap<String, String>();
    HashMap<String, String> surface = new HashMap<String, String>();
    HashMap<String, String> grestr = new HashMap<String, String>();
    HashMap<String, String> paymentapiptype = new HashMap<String, String>();

    public HashMap<String, String> getCtype() {
        return ctype;
    }

    public HashMap<String, String> getFeatures() {
        return features;
    }
}
