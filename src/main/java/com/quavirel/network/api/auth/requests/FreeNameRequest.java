/*
 * Payload for a username check, serialized to JSON by UserApiRequestBase.
 */
package com.quavirel.network.api.auth.requests;

public class FreeNameRequest
{
   public String username = "";
   public FreeNameRequest(String _username)
   {
      username = _username;
   }
}
