/*
 * Pairs a statistic name with its integer value.
 */
package com.quavirel.network.api.game.responses;

public class Stat {
    public String Name;
    public int Value;
}
