/*
 * Holds a user's statistics, split into point stats and action stats.
 */
package com.quavirel.network.api.game.responses;

public class UserStatResponse {
    public Stat[] points;
    public Stat[] actions;
}
