/*
 * Builds a pin icon name from the tag, adding "_" and avail only when avail is set, so tag a with
 * avail b gives pin_a_b.
 */
package com.quavirel.engine.datasets;

/** Icon information. */
public class Icon
{
  String tag;
  String avail;
  
  public String getName()
  {
    return "pin_"+tag+ (avail != null ? "_"+avail : "");
  }
}
