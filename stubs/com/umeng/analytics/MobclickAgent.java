/*
 * Stand-in for the Umeng analytics SDK's event/session class (com.umeng.analytics.MobclickAgent,
 * with its nested scenario type enum MobclickAgent.EScenarioType). Maven Central serves the real
 * SDK (com.umeng.umsdk:common), but it does not start on the JVM: it needs the device-id library
 * umeng-asms, whose native code is Android's, and its classes carry no stack map frames. It keeps
 * the scenario type and the resumed state and logs, under the tag "Umeng":
 *   "type <enum constant>"           (setScenarioType)
 *   "onResume"
 *   "onPause"
 *   "onEvent <name> <params>"        (params as Map.toString())
 *   "onEvent <name>"                 (no params)
 * An event sent before com.umeng.commonsdk.UMConfigure init is still logged, followed by
 * "onEvent before init: <name>".
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import com.umeng.commonsdk.UMConfigure;

import java.util.Map;

public class MobclickAgent {
    static final String TAG = "Umeng";

    public enum EScenarioType {
        E_UM_GAME
    }

    private static volatile EScenarioType scenarioType;
    private static volatile boolean resumed;

    public static void setScenarioType(Context context, EScenarioType value) {
        scenarioType = value;
        Log.i(TAG, "type " + value);
    }

    public static void onResume(Context context) {
        resumed = true;
        Log.i(TAG, "onResume");
    }

    public static void onPause(Context context) {
        resumed = false;
        Log.i(TAG, "onPause");
    }

    public static void onEvent(Context context, String eventName, Map<String, String> params) {
        Log.i(TAG, "onEvent " + eventName + " " + params);
        checkInit(eventName);
    }

    public static void onEvent(Context context, String eventName) {
        Log.i(TAG, "onEvent " + eventName);
        checkInit(eventName);
    }

    private static void checkInit(String eventName) {
        if (!UMConfigure.isInitialized()) {
            Log.w(TAG, "onEvent before init: " + eventName);
        }
    }
}
