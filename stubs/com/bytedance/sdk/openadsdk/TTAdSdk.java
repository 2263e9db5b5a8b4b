/*
 * Stand-in for the ByteDance ad SDK (com.bytedance.sdk.openadsdk): the SDK entry point that
 * starts a manager (TTAdManager) from a configuration (TTAdConfig).
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.util.Log;

public class TTAdSdk {
    private TTAdSdk() {
    }

    public static TTAdManager init(Context context, TTAdConfig config) {
        Log.i(StandIn.TAG, "init: " + config);
        return new TTAdManager(config);
    }
}
