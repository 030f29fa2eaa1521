/*
 * Gates android.util.Log output behind one static threshold. Each method prints only when its
 * priority is at or above logLevel. With the default INFO (4), debug (3) and verbose (2) are
 * dropped, while warn (5) and error (6) are written.
 */
package com.lanrania.sdk.base;

import android.util.Log;

public abstract class SdkLog {
    private static int logLevel = Log.INFO;

    private static boolean isLoggable(int level) {
        // Higher Log priorities are more severe, so a message passes when its priority is greater
        // than or equal to the threshold.
        return logLevel <= level;
    }

    public static void debug(String label, String message) {
        if (isLoggable(Log.DEBUG))
            Log.d(label, message);
    }

    public static void verbose(String label, String message) {
        if (isLoggable(Log.VERBOSE))
            Log.v(label, message);
    }

    public static void warn(String label, String message) {
        if (isLoggable(Log.WARN))
            Log.w(label, message);
    }

    public static void warnDetailed(String label, String message, Throwable t) {
        if (isLoggable(Log.WARN))
            Log.w(label, message, t);
    }

    public static void error(String label, String message, Throwable t) {
        if (isLoggable(Log.ERROR))
            Log.e(label, message, t);
    }

    public static void warnThrowable(String label, Throwable t) {
        if (isLoggable(Log.WARN))
            Log.w(label, t);
    }
}
