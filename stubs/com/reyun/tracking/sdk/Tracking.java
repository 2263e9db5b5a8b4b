/*
 * Stand-in for the Reyun tracking SDK (com.reyun.tracking.sdk.Tracking), which no registry here
 * serves. It keeps the key and channel it is given and logs, under the tag "Tracking":
 *   "init appKey=<key> channel=<channel>"
 */
package com.reyun.tracking.sdk;

import android.content.Context;
import android.util.Log;

public class Tracking {
    private static volatile String appKey;
    private static volatile String channelId;

    public static void initWithKeyAndChannelId(Context context, String key, String channel) {
        appKey = key;
        channelId = channel;
        Log.i("Tracking", "init appKey=" + key + " channel=" + channel);
    }
}
