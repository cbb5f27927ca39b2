/*
 * Groups batch entries with the points left until premium and a premium expiry string.
 */
package com.quavirel.network.api.game.responses;

public class BatchResults {
    public BatchResult[] Results;
    public Integer PointsTillPremium;
    public String PremiumExpiry;
}
