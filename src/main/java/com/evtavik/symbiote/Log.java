package com.evtavik.symbiote;

/**
 * 모듈 공통 로그. 디버그 로그는 {@link Config#DEBUG} 일 때만 남기고, 에러 로그는 항상 남긴다.
 */
public final class Log {

    private Log() {
    }

    public static void d(String tag, String msg) {
        if (Config.DEBUG) {
            android.util.Log.d(tag, String.valueOf(msg));
        }
    }

    public static void i(String tag, String msg) {
        if (Config.DEBUG) {
            android.util.Log.i(tag, String.valueOf(msg));
        }
    }

    public static void w(String tag, String msg) {
        if (Config.DEBUG) {
            android.util.Log.w(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        android.util.Log.e(tag, String.valueOf(msg));
    }
}
