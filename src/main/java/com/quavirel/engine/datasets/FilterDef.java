/*
 * Search filter definition linked to the next filter through a chain of next references,
 * optionally bound to a CheckBox held in a transient field.
 */
package com.quavirel.engine.datasets;

import android.widget.CheckBox;

public class FilterDef
{
  private String label;
  private String type;
  private int code;

  private FilterDef mNext;
  private boolean mInitialised;
  private boolean mEnabled;

  private transient CheckBox FilterControl = null;

  public CheckBox getFilterControl()
  {
    return FilterControl;
  }

  public void setFilterControl(CheckBox filterControl)
  {
    FilterControl = filterControl;
  }

  public int getId()
  {
    // Type zones maps to id -1 and height to -2, others use code, so code 7 gives the search
    // string ",7,".
    if(type != null && !type.isEmpty())
    {
      if(type.equals("zones"))
        return -1;
      if(type.equals("height"))
        return -2;
    }
    return code;
  }

  public String getLabel()
  {
    return label;
  }

  public FilterDef getNext()
  {
    return mNext;
  }

  public void setNext(FilterDef next)
  {
    mNext = next;
  }

  public String getSearchString()
  {
    return ","+getId()+",";
  }

  public boolean isEnabled()
  {
    // The enabled state defaults lazily on first read, so code 120 starts enabled and code 5
    // disabled, while setEnabled marks it initialised and overrides the default.
    if(!mInitialised)
    {
      mEnabled = code >= 100;
    }
    mInitialised = true;
    return mEnabled;
  }
  public void setEnabled(boolean enabled)
  {
    mEnabled = enabled;
    mInitialised = true;
  }
}
