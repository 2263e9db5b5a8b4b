/*
 * Stand-in for the Xiaomi ad SDK used by XiaomiAdapter (com.xiaomi.ad): SDK start-up. Its API is
 * only what XiaomiAdapter needs (init and reward video), not the vendor's.
 */
package com.xiaomi.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public final class XiaomiAdSdk {
    static final String TAG = "xiaomi_ad";

    static boolean initialised;

    private XiaomiAdSdk() {
    }

    public static void init(Context context, String appId) {
        initialised = true;
        Log.i(TAG, "init: appId=" + appId + ", package=" + context.getPackageName());
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
