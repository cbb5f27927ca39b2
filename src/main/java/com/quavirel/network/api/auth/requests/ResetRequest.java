/*
 * Payload for a reset request, serialized to JSON by UserApiRequestBase.
 */
package com.quavirel.network.api.auth.requests;

public class ResetRequest
{
   public String email = "";
   public ResetRequest(String _email)
   {
      email = _email;
   }
}
