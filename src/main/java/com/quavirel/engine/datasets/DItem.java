/*
 * Display item whose HTML value is turned into styled text, with flags for bold and subscript.
 */
package com.quavirel.engine.datasets;

import android.graphics.Typeface;
import android.text.Html;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.StyleSpan;

public class DItem
{
  private int subscript;
  private int bold;
  private String val;
  
  public Spannable getSpannable()
  {
    // The parsed HTML is cast to Spannable so a span can be added in place.
    Spannable ret = (Spannable) Html.fromHtml(val);
    // Any positive bold value bolds the whole text, while isBold reports true only for exactly 1.
    if(bold > 0)
    {
      ret.setSpan(new StyleSpan(Typeface.BOLD), 0, ret.length( ), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
    return ret;
  }

  public boolean isSubsript()
  {
    return subscript == 1;
  }  
  
  public boolean isBold()
  {
    return bold == 1;
  }  
}
