/*
 * Plain holder for one observation; SubmitRtObs copies its fields into request parameters.
 */
package com.quavirel.network.api.admin.requests;

public class RtObsRequest
{
   public String rid;
   public String avail;
   public String percent;
   public String localDate;
   public String utcDate;

   public RtObsRequest(String _rid, String _avail, String _percent, String _localDate, String _utcDate)
   {
      rid = _rid;
      avail = _avail;
      percent = _percent;
      localDate = _localDate;
      utcDate = _utcDate;
   }
}
