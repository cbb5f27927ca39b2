/*
 * Checked exception that carries the Play services result code alongside its message, read back
 * through getResultCode.
 */
package com.quavirel.exceptions;

public class GooglePlayServicesUnavailableException extends Exception {

  private int resultCode;

  public GooglePlayServicesUnavailableException(String string, int resultCode) {
    super(string);
    this.resultCode = resultCode;
  }

  public int getResultCode() {
    return resultCode;
  }
}
