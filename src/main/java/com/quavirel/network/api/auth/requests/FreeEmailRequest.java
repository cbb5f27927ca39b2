/*
 * Payload for an email check, serialized to JSON by UserApiRequestBase.
 */
package com.quavirel.network.api.auth.requests;

public class FreeEmailRequest
{
   public String email = "";
   public FreeEmailRequest(String _email)
   {
      email = _email;
   }
}
