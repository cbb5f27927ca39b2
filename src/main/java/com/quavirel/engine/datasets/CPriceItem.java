package com.quavirel.engine.datasets;

public class CPriceItem
{
  private String text;
  private String rounded;
  private String date;
  private Double amount;
  
  public Double getAmount()
  {
    return amount;
  }

  public String getDate()
  {
    return date;
  }
  
  public String getText()
  {
    // An amount of -1 hides the text. A null amount keeps the text.
    if(amount != null && amount == -1)
      return "";
    return text;
  }
  
  public String getRounded()
  {
    return rounded;
  }  
}
