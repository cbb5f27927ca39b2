package com.quavirel.events;

/**
 *
 * Fired when a button is pressed on the search fragment
 * 
 * The payload is a static int that defines which button is
 * being pressed
 * 
 */
public class SearchFragmentButtonEvent extends EventBase<Integer> {
    
    /**
     * These are payload values. They start at 1, so 0 matches no button.
     */
    public static final int BTN_LOCATION = 1;
    public static final int BTN_PREVIOUS = 2;
    public static final int BTN_FAVOURITES = 3;
}
