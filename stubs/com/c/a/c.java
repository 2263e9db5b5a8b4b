/*
 * Stand-in for the Umeng analytics SDK's event/session class (com.c.a.c, with its nested type enum
 * c.a), which no registry here serves. It keeps the type and the resumed state and logs, under the
 * tag "Umeng":
 *   "type <enum constant>"
 *   "onResume"                       (b(Context))
 *   "onPause"                        (a(Context))
 *   "onEvent <name> <params>"        (params as Map.toString())
 *   "onEvent <name>"                 (no params)
 * An event sent before com.c.b.a_2 init is still logged, followed by "onEvent before init: <name>".
 */
package com.c.a;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class c {
    static final String TAG = "Umeng";

    public enum a {
        E_UM_GAME
    }

    private static volatile a type;
    private static volatile boolean resumed;

    public static void a(Context context, a value) {
        type = value;
        Log.i(TAG, "type " + value);
    }

    public static void b(Context context) {
        resumed = true;
        Log.i(TAG, "onResume");
    }

    public static void a(Context context) {
        resumed = false;
        Log.i(TAG, "onPause");
    }

    public static void a(Context context, String eventName, Map<String, String> params) {
        Log.i(TAG, "onEvent " + eventName + " " + params);
        checkInit(eventName);
    }

    public static void a(Context context, String eventName) {
        Log.i(TAG, "onEvent " + eventName);
        checkInit(eventName);
    }

    private static void checkInit(String eventName) {
        if (!com.c.b.a_2.isInitialized()) {
            Log.w(TAG, "onEvent before init: " + eventName);
        }
    }
}
