/*
 * Holds five link strings named first, last, prev, next and self.
 */
package com.quavirel.network.api.users.booking.responses;

public class Links {
    public String first;
    public String last;
    public String prev;
    public String next;
    public String self;
}
