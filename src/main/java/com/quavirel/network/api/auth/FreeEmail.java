/*
 * Request that checks an email through the freeemail endpoint under the api/user base. The
 * FreeEmailRequest is posted as signed JSON by UserApiRequestBase, and the reply is read as a
 * FreeNameResponse.
 */
package com.quavirel.network.api.auth;

import com.android.volley.RequestQueue;
import com.google.gson.reflect.TypeToken;
import com.quavirel.network.api.Response;
import com.quavirel.network.api.auth.requests.FreeEmailRequest;
import com.quavirel.network.api.auth.responses.FreeNameResponse;

import java.lang.reflect.Type;

public class FreeEmail extends UserApiRequestBase<FreeEmailRequest, FreeNameResponse>
{

   public FreeEmail(FreeEmailRequest request, Response.Listener<FreeNameResponse> listener,
                    Response.ErrorListener errorListener, RequestQueue requestQueue)
   {
      super(request, listener, errorListener, requestQueue);

      setApiUri("freeemail");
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
