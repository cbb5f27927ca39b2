package com.quavirel.events;

import org.joda.time.DateTime;

/**
 *
 * Fired on time picks
 *
 */
public class TimePickerEvent extends EventBase<DateTime> {
    
}
