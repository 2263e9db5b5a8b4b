/*
 * Stand-in for the ByteDance ad SDK (com.bytedance.sdk.openadsdk): the SDK entry point that
 * starts a manager (l_2) from a configuration (j_2).
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.util.Log;

public class o {
    private o() {
    }

    public static l_2 a(Context context, j_2 config) {
        Log.i(StandIn.TAG, "init: " + config);
        return new l_2(config);
    }
}
