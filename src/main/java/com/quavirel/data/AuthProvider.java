package com.quavirel.data;

/**
 * An enum type used to denote the type of authentication.
 */
public enum AuthProvider {
    quavirel (0),
    facebook (1);

    /**
     * Numeric code per provider: quavirel is 0, facebook is 1.
     */
    private int type;

    private AuthProvider(int type) {
        this.type = type;
    }
}
