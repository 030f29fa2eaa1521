/*
 * Stand-in for the vendor media SDK's logger (obfuscated name "c" in the vendor jar, which no
 * registry serves): keeps the minimum level the app sets.
 */
package com.lantalia.media;

public class c {
    private static b minimumLogLevel = b.ERROR;

    public static void setMinimumLogLevel(b level) {
        minimumLogLevel = level;
    }

    public static b getMinimumLogLevel() {
        return minimumLogLevel;
    }
}
