/*
 * Holds one leaderboard row: user name, points and position number.
 */
package com.quavirel.network.api.game.responses;

public class Rank {
    public String Username;
    public int Points;
    public int Number;
}
