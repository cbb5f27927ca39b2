/*
 * Reply to a reset request; reset holds the server's answer.
 */
package com.quavirel.network.api.auth.responses;

public class ResetResponse
{
   public Boolean reset;
}
