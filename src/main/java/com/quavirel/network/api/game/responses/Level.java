/*
 * Holds one game level with its image, name, point value and active flag.
 */
package com.quavirel.network.api.game.responses;

public class Level {
    public String Id;
    public String ImageUrl;
    public String Name;
    public int Points;
    public Boolean Active;
}
