package com.quavirel.mvp.views;

/**
 * The booking host screen; the presenter only holds it.
 */
public interface BookingView {
}
