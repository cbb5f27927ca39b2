// Stand-in for the mySPIN server SDK's vehicle data value (the SDK can't be had here): the named entries for one key.
package com.bosch.myspin.serversdk.vehicledata;

import java.util.HashMap;
import java.util.Map;

public class MySpinVehicleData {

    private final Map<String, Object> mValues;

    public MySpinVehicleData(Map<String, Object> values) {
        mValues = new HashMap<>(values);
    }

    public boolean containsKey(String key) {
        return mValues.containsKey(key);
    }

    public Object get(String key) {
        return mValues.get(key);
    }
}
