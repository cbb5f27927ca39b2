/*
 * Adds only a self-reference field to BaseInCarFragmentActivity.
 */
package com.quavirel.activities;

public class InCarConnectedActivity extends BaseInCarFragmentActivity  {
    private final InCarConnectedActivity mInstance = this;
}
