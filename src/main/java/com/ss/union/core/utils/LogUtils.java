package com.ss.union.core.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import com.ss.union.game.sdk.GameSdkManager;

/**
 * Debug logging of the game SDK, on only when the app that initialised it is debuggable.
 */
public final class LogUtils {
    private LogUtils() {
    }

    public static boolean isDebug() {
        // False until GameSdk.init stores a context, so messages logged before init are dropped.
        Context context = GameSdkManager.getInstance().getContext();
        // The flag comes from the app's manifest.
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static void d(String tag, String msg) {
        if (isDebug()) {
            Log.d(tag, String.valueOf(msg));
        }
    }
}
