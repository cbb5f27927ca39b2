package com.quavirel.engine.datasets;

/**
 * Root data set for bookings information.
 */
public class Bookings
{
  /**
   * Null when the JSON has no providers key; no empty-array default is set.
   */
  public BookingProvider[] providers;
}
