/*
 * Request that posts a ResetRequest as signed JSON to the reset endpoint under the api/user base
 * and reads the reply as a ResetResponse. Caching is off through UserApiRequestBase.
 */
package com.quavirel.network.api.auth;

import com.android.volley.RequestQueue;
import com.google.gson.reflect.TypeToken;
import com.quavirel.network.api.Response;
import com.quavirel.network.api.auth.requests.ResetRequest;
import com.quavirel.network.api.auth.responses.ResetResponse;

import java.lang.reflect.Type;

public class Reset extends UserApiRequestBase<ResetRequest, ResetResponse> {
   
   public Reset(ResetRequest request, Response.Listener<ResetResponse> listener,
                Response.ErrorListener errorListener, RequestQueue requestQueue)
   {
      super(request, listener, errorListener, requestQueue);
      setApiUri("reset");
   }   
   
   @Override
   protected Type getResponseType()
   {
      // Resolved once on first use and reused by every instance.
      if (sActionRequestType == null)
      {
         sActionRequestType = new TypeToken<Response<ResetResponse>>() {}.getType();
      }
      return sActionRequestType;
   }
   
   private static Type sActionRequestType = null;
}
