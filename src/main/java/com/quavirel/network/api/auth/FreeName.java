/*
 * Request that checks a username through the freename endpoint under the api/user base. The
 * FreeNameRequest is posted as signed JSON by UserApiRequestBase, and the reply is read as a
 * FreeNameResponse.
 */
package com.quavirel.network.api.auth;

import com.android.volley.RequestQueue;
import com.google.gson.reflect.TypeToken;
import com.quavirel.network.api.Response;
import com.quavirel.network.api.auth.requests.FreeNameRequest;
import com.quavirel.network.api.auth.responses.FreeNameResponse;

import java.lang.reflect.Type;

public class FreeName extends UserApiRequestBase<FreeNameRequest, FreeNameResponse>
{

   public FreeName(FreeNameRequest request, Response.Listener<FreeNameResponse> listener,
                   Response.ErrorListener errorListener, RequestQueue requestQueue)
   {
      super(request, listener, errorListener, requestQueue);

      setApiUri("freename");
   }   
   
   @Override
   protected Type getResponseType()
   {
      // Built once on first use and kept in the static field, so every instance shares it.
      if (sActionRequestType == null)
      {
         sActionRequestType = new TypeToken<Response<FreeNameResponse>>() {}.getType();
      }
      return sActionRequestType;
   }
   
   @Override
   protected boolean shouldCache()
   {
      return false;
   }
   
   private static Type sActionRequestType = null;
}
