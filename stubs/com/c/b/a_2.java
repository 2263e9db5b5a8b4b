/*
 * Stand-in for the Umeng common SDK's init entry (com.c.b.a_2), which no registry here serves. It
 * keeps the values it is given and logs, under the tag "Umeng":
 *   "init appId=<id> channel=<channel> type=<n> secret=<secret>"
 */
package com.c.b;

import android.content.Context;
import android.util.Log;

public class a_2 {
    private static volatile String appId;
    private static volatile String channel;

    public static void a(Context context, String appIdValue, String channelValue, int type, String secret) {
        appId = appIdValue;
        channel = channelValue;
        Log.i("Umeng", "init appId=" + appIdValue + " channel=" + channelValue
                + " type=" + type + " secret=" + secret);
    }

    /** Whether a(Context, ...) has run; read by com.c.a.c to flag events sent before init. */
    public static boolean isInitialized() {
        return appId != null;
    }
}
