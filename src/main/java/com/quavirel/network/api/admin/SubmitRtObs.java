/*
 * Signed POST to the observations endpoint that carries an RtObsRequest as named parameters
 * instead of a body. The response type is resolved once per class and reused by every instance.
 */
package com.quavirel.network.api.admin;

import com.android.volley.RequestQueue;
import com.google.gson.reflect.TypeToken;
import com.quavirel.network.api.Response;
import com.quavirel.network.api.admin.requests.RtObsRequest;

import java.lang.reflect.Type;

public class SubmitRtObs extends AdminApiRequestBase<RtObsRequest, String> {
   
   /**
    * rid, localdate and utcdate are always added, even when null; avail and percent are added only
    * when non-null.
    */
   protected SubmitRtObs(RtObsRequest request, Response.Listener<String> listener, Response.ErrorListener errorListener, RequestQueue requestQueue)
   {
      super(listener, errorListener, requestQueue);
      setApiUri("observations/");
      addParam("rid", request.rid);
      addParam("localdate", request.localDate);
      addParam("utcdate", request.utcDate);
      if (request.avail != null) addParam("avail", request.avail);
      if (request.percent != null) addParam("percent", request.percent);
   }
   
   @Override
   protected Type getResponseType()
   {
      // The TypeToken is built on the first call and kept in the static field, so later instances
      // reuse the same Type.
      if (sActionRequestType == null)
      {
         sActionRequestType = new TypeToken<Response<RtObsRequest>>() {}.getType();
      }
      return sActionRequestType;
   }
   
   @Override
   protected int getMethod()
   {
      return com.android.volley.Request.Method.POST;
   }
   
   /**
    * A null body leaves the parameters added in the constructor as the only data sent.
    */
   @Override
   protected byte[] getBodyPayload() {
      return null;
   }
   
   @Override
   protected boolean parseResponse()
   {
      return false;
   }

   private static Type sActionRequestType = null;
}
