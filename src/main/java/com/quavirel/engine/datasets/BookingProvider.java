/*
 * Holds one booking provider read by Gson, with the serialized annotations mapping JSON keys such
 * as name and id onto renamed fields.
 */
package com.quavirel.engine.datasets;

import com.google.gson.annotations.SerializedName;

/** Description of a booking provider. */
public class BookingProvider
{
  @SerializedName("name")
  public String providerName;
  @SerializedName("locationId")
  public String providerLocationId;
  @SerializedName("id")
  public String vendorId;
  /**
   * Extra booking fields arrive as one raw string.
   */
  @SerializedName("extra_booking_fields")
  public String bookingFields;
  public String img;
}
