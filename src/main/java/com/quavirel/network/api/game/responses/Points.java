/*
 * Holds the point settings for each action, one Action field per action kind, plus the points
 * threshold for premium.
 */
package com.quavirel.network.api.game.responses;

public class Points {
    public Actions actions;
    public Integer premium_threshold;

    public static class Actions {
        public Action add_space;
        public Action add_review;
        public Action add_photo;
        public Action check_in;
        public Action check_out;
        public Action how_busy;
        public Action duration;
    }
}
