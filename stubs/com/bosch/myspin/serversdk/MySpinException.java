// Stand-in for the mySPIN server SDK's checked exception (the SDK can't be had here).
package com.bosch.myspin.serversdk;

public class MySpinException extends Exception {

    public MySpinException(String message) {
        super(message);
    }
}
