/*
 * Reply to name and email checks; free holds the server's answer.
 */
package com.quavirel.network.api.auth.responses;

public class FreeNameResponse {
   public Boolean free;
}
