// Stand-in for the mySPIN server SDK's vehicle data callback (the SDK can't be had here).
package com.bosch.myspin.serversdk;

import com.bosch.myspin.serversdk.vehicledata.MySpinVehicleData;

public interface VehicleDataListener {
    void onVehicleDataUpdate(long key, MySpinVehicleData mySpinVehicleData);
}
