package com.quavirel.engine.datasets;

/** Description of an additional field to be collected for certain bookings. */
public class BookingFields
{
  /**
   * Any of these may be null; nothing here sets them.
   */
  public String label;
  public String placeholder;
  public String field;
}
