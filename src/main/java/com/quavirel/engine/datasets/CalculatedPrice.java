/*
 * Holds one computed price amount with its full and rounded labels, plus a currency shared by the
 * whole class.
 */
package com.quavirel.engine.datasets;

public class CalculatedPrice
{
  private Double amount;
  private String label;
  private String roundedLabel;
  
  /**
   * The currency fields are static, so each constructor call overwrites them for all instances,
   * and the static getters report whatever the most recent construction passed.
   */
  private static String sCurrency_code;
  private static String sCurrency;
  
  public CalculatedPrice(Double amount, String label, String roundedLabel, String currencyCode, String currency)
  {
    this.amount = amount;
    this.label = label;
    this.roundedLabel = roundedLabel;
    sCurrency_code = currencyCode;
    sCurrency = currency;
  }
  
  public static String getCurrencyCode()
  {
    return sCurrency_code;
  }
  
  public static String getCurrency()
  {
    return sCurrency;
  }
  
  public Double getAmount()
  {
    return amount;
  }
  
  public String getLabel()
  {
    return label;
  }
  
  public String getRoundedLabel()
  {
    return roundedLabel;
  }
}
