/*
 * Event with a Pair of two Strings as its payload, shared through the static Events store.
 */
package com.quavirel.events;

import android.util.Pair;

public class InvalidSearchRequestError extends EventBase<Pair<String, String>> {


}
