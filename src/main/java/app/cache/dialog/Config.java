/*
 * Holds two static integer settings computed once at class load: size, copied from
 * AppConstants.codeNumber, and limit, fixed at 5.
 */
package app.cache.dialog;

import app.config.AppConstants;

public final class Config {
    public static final Config instance = new Config();
    public static final int size;
    public static final int limit;

    static {
        byte[] keyBytes = AppConstants.keyOne;
        size = AppConstants.codeNumber;
        limit = 5;
    }
}
