/*
 * Stand-in for the ByteDance AppLog analytics SDK's entry point (com.bytedance.applog.AppLog), which
 * no registry here serves. It keeps the log switch and config it is given and logs, under the tag
 * "AppLog":
 *   "setEnableLog <flag>"
 *   "init appId=<id> channel=<channel> uriConfig=<n> enablePlay=<b>"
 *   "onEvent <name> <params>"   (params as JSONObject.toString(), or "null")
 * An event sent before init is still logged, followed by a warning "onEvent before init: <name>".
 */
package com.bytedance.applog;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

public class AppLog {
    static final String TAG = "AppLog";

    private static volatile boolean enableLog;
    private static volatile InitConfig config;

    public static void setEnableLog(boolean enable) {
        enableLog = enable;
        Log.i(TAG, "setEnableLog " + enable);
    }

    public static void init(Context context, InitConfig value) {
        config = value;
        Log.i(TAG, "init appId=" + value.appId + " channel=" + value.channel
                + " uriConfig=" + value.uriConfig + " enablePlay=" + value.enablePlay);
    }

    public static void onEventV3(String eventName, JSONObject params) {
        Log.i(TAG, "onEvent " + eventName + " " + params);
        if (config == null) {
            Log.w(TAG, "onEvent before init: " + eventName);
        }
    }
}
