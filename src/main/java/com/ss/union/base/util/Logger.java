package com.ss.union.base.util;

import android.util.Log;

/**
 * The game SDK's log; a null message is logged as "null" rather than rejected by Log.
 */
public final class Logger {
    private Logger() {
    }

    /**
     * Always logs, unlike LogUtils.d, which logs only in debuggable apps.
     */
    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
