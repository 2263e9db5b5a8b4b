/*
 * Stand-in for the ByteDance AppLog analytics SDK's entry point (com.bytedance.applog.a_2), which no
 * registry here serves. It keeps the flag and config it is given and logs, under the tag "AppLog":
 *   "a(boolean) <flag>"
 *   "init appId=<id> channel=<channel> a(int)=<n> a(boolean)=<b>"
 *   "onEvent <name> <params>"   (params as JSONObject.toString(), or "null")
 * An event sent before init is still logged, followed by a warning "onEvent before init: <name>".
 */
package com.bytedance.applog;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

public class a_2 {
    static final String TAG = "AppLog";

    private static volatile boolean flag;
    private static volatile e config;

    public static void a(boolean value) {
        flag = value;
        Log.i(TAG, "a(boolean) " + value);
    }

    public static void a(Context context, e value) {
        config = value;
        Log.i(TAG, "init appId=" + value.appId + " channel=" + value.channel
                + " a(int)=" + value.intOption + " a(boolean)=" + value.boolOption);
    }

    public static void a(String eventName, JSONObject params) {
        Log.i(TAG, "onEvent " + eventName + " " + params);
        if (config == null) {
            Log.w(TAG, "onEvent before init: " + eventName);
        }
    }
}
