/*
 * Read-only holder of a parking space's currency code, currency name and price items, with getters
 * returning the stored array itself.
 */
package com.quavirel.engine.datasets;

/** Price information for the Parking Space. */
public class CPrices
{
  private String currency_code;
  private String currency;
  private CPriceItem[] items;
  
  public String getCurrencyCode()
  {
    return currency_code;
  }
  
  public String getCurrency()
  {
    return currency;
  }
  
  public CPriceItem[] getItems()
  {
    return items;
  }
}
