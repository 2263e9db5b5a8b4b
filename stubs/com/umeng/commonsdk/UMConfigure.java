/*
 * Stand-in for the Umeng common SDK's init entry (com.umeng.commonsdk.UMConfigure). Maven Central
 * serves the real SDK (com.umeng.umsdk:common), but it does not start on the JVM: it needs the
 * device-id library umeng-asms, whose native code is Android's, and its classes carry no stack
 * map frames. It keeps the values it is given and logs, under the tag "Umeng":
 *   "init appId=<key> channel=<channel> type=<device type> secret=<push secret>"
 */
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {
    private static volatile String appKey;
    private static volatile String channel;

    public static void init(Context context, String appKeyValue, String channelValue, int deviceType, String pushSecret) {
        appKey = appKeyValue;
        channel = channelValue;
        Log.i("Umeng", "init appId=" + appKeyValue + " channel=" + channelValue
                + " type=" + deviceType + " secret=" + pushSecret);
    }

    /** Whether init has run; read by com.umeng.analytics.MobclickAgent to flag events sent before init. */
    public static boolean isInitialized() {
        return appKey != null;
    }
}
