package com.quavirel.engine.datasets;

import android.text.Html;

/**
 * A titled group of detail lines for a space (hours, prices, height, ...), as sent in
 * {"type","name","value","items":[DItem...]}.
 */
public class DGroup
{
  private String type;
  private String name;
  private String value;
  private DItem[] items;

  public String getType()
  {
    return type;
  }

  public CharSequence getName()
  {
    return Html.fromHtml(name);
  }

  public String getValue()
  {
    return value;
  }

  /**
   * The items as styled text, one per item; empty when the group has none.
   */
  public CharSequence[] getItems()
  {
    if (items == null)
    {
      return new CharSequence[0];
    }
    CharSequence[] ret = new CharSequence[items.length];
    for (int i = 0; i < items.length; i++)
    {
      ret[i] = items[i].getSpannable();
    }
    return ret;
  }

  /**
   * Returns null past the end.
   */
  public DItem getDItem(int index)
  {
    if (items == null || index < 0 || index >= items.length)
    {
      return null;
    }
    return items[index];
  }
}
