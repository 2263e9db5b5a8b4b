/*
 * Stand-in for the remote-config analytics SDK (com.sydedex.remoteanalytics.analytics
 * .HippoConfigAnalytics), which no registry here serves. One shared instance keeps what it is given
 * and logs, under the tag "HippoConfigAnalytics":
 *   "openDebugLog"
 *   "schedule type=<type> value=<value>"
 *   "isEnableHippoConfigAnalytics <b>"   (true when the last schedule type given is non-empty)
 *   "init appId=<id> appKey=<key> channel=<channel>"
 *   "onEvent <name> <params>"            (params as Map.toString())
 *   "onEvent <name>"                     (no params)
 * An event sent before init is still logged, followed by a warning "onEvent before init: <name>".
 */
package com.sydedex.remoteanalytics.analytics;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.util.Map;

public class HippoConfigAnalytics {
    private static final String TAG = "HippoConfigAnalytics";
    private static final HippoConfigAnalytics INSTANCE = new HippoConfigAnalytics();

    private static volatile boolean debugLog;

    private volatile String appId;
    private volatile String scheduleType;
    private volatile String scheduleValue;

    public static HippoConfigAnalytics getInstance() {
        return INSTANCE;
    }

    public static void openDebugLog() {
        debugLog = true;
        Log.i(TAG, "openDebugLog");
    }

    public void schedule(String type, String value) {
        scheduleType = type;
        scheduleValue = value;
        Log.i(TAG, "schedule type=" + type + " value=" + value);
    }

    public boolean isEnableHippoConfigAnalytics() {
        boolean enabled = !TextUtils.isEmpty(scheduleType);
        Log.i(TAG, "isEnableHippoConfigAnalytics " + enabled);
        return enabled;
    }

    public void init(Context context, String appId, String appKey, String channel) {
        this.appId = appId;
        Log.i(TAG, "init appId=" + appId + " appKey=" + appKey + " channel=" + channel);
    }

    public void sendEvent(String eventName, Map<String, String> params) {
        Log.i(TAG, "onEvent " + eventName + " " + params);
        checkInit(eventName);
    }

    public void sendEvent(String eventName) {
        Log.i(TAG, "onEvent " + eventName);
        checkInit(eventName);
    }

    private void checkInit(String eventName) {
        if (appId == null) {
            Log.w(TAG, "onEvent before init: " + eventName);
        }
    }
}
