/*
 * Stand-in for the Kuaishou monitor SDK's entry point (com.kwai.monitor.log.TurboAgent), which no
 * registry here serves. It keeps the config it is given and logs, under the tag "TurboAgent":
 *   "init appId=<id> appName=<name> channel=<channel> debug=<b>"
 *   "onAppActive"   (the app-activation report made on the first resume)
 * An activation before init is still logged, followed by a warning "onAppActive before init".
 */
package com.kwai.monitor.log;

import android.util.Log;

public class TurboAgent {
    private static final String TAG = "TurboAgent";

    private static volatile TurboConfig config;

    public static void init(TurboConfig value) {
        config = value;
        Log.i(TAG, "init appId=" + value.appId + " appName=" + value.appName
                + " channel=" + value.appChannel + " debug=" + value.enableDebug);
    }

    public static void onAppActive() {
        Log.i(TAG, "onAppActive");
        if (config == null) {
            Log.w(TAG, "onAppActive before init");
        }
    }
}
