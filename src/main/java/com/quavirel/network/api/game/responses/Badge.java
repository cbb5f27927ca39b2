/*
 * Holds one badge as sent by the game API, tied to an action kind.
 */
package com.quavirel.network.api.game.responses;

public class Badge {
    public String Id;
    public String ImageUrl;
    public String Name;
    public Boolean Active;
    public Action.ActionIdEnum ActionId;
}
