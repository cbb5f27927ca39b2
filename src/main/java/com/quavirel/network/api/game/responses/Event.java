/*
 * Holds one recorded game action: which action, by which user, when, whether it was approved and
 * its points.
 */
package com.quavirel.network.api.game.responses;

public class Event {
    public String Id;
    public Action.ActionIdEnum ActionId;
    public String ActionName;
    public String Timestamp;
    public String UserId;
    public Boolean Approved;
    public int Points;
}
