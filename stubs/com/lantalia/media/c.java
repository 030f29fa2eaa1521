// Stand-in for the log switch of the vendor tile media player SDK, which no registry serves.
package com.lantalia.media;

public final class c {
    private static b minimumLogLevel = b.ERROR;

    private c() {
    }

    public static void setMinimumLogLevel(b level) {
        minimumLogLevel = level;
    }

    public static b getMinimumLogLevel() {
        return minimumLogLevel;
    }
}
