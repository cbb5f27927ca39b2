/*
 * Chart data with a URL, type and title, exposing only the URL.
 */
package com.quavirel.engine.datasets;

/** Chart data information. */
public class Chart
{
  private String url;
  private String type;
  private String title;
  
  public String getUrl()
  {
    return url;
  }
}
