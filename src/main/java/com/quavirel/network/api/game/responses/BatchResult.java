/*
 * Holds a status string and a string-to-string result map for one batch entry.
 */
package com.quavirel.network.api.game.responses;

import java.util.Map;

public class BatchResult {
    public String Status;
    public Map<String, String> Result;
}
