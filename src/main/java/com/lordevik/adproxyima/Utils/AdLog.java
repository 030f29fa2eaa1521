/*
 * Writes log messages under the tag "AdProxy". Only debug and info read the static level.
 */
package com.lordevik.adproxyima.Utils;

import android.util.Log;

public abstract class AdLog {

    public enum LogLevel {
        /**
         * Declaration order does not rank these. Level none silences debug and info, level debug
         * silences info, and level error silences neither.
         */
        debug, info, none, error;
    }

    static LogLevel level = LogLevel.info;

    public static void debug(String msg) {
        if (level == LogLevel.none) return;
        Log.d("AdProxy", msg);
    }

    public static void verbose(String msg) {
        // Always writes, whatever the level.
        Log.v("AdProxy", msg);
    }

    public static void info(String msg) {
        if (level == LogLevel.none || level == LogLevel.debug) return;
        Log.i("AdProxy", msg);
    }

    public static void warn(String msg) {
        Log.w("AdProxy", msg);
    }

    public static void error(String msg) {
        Log.e("AdProxy", msg);
    }

    public static void setLevel(LogLevel l) {
        level = l;
    }
}
