/*
 * Stand-in for the ByteDance ad SDK (com.bytedance.sdk.openadsdk): shared helpers of this package's
 * stand-ins. Callbacks are posted, without delay and in order, on the main looper; views handed
 * back are plain solid-colour placeholders.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

final class StandIn {
    static final String TAG = "openadsdk";
    static final int PLACEHOLDER_COLOR = 0xFF3F7FBF;

    private StandIn() {
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** A solid-colour view of the given size in px; a size of 0 or below fills the parent. */
    static View placeholder(Context context, int widthPx, int heightPx) {
        View view = new View(context);
        view.setBackgroundColor(PLACEHOLDER_COLOR);
        view.setLayoutParams(new ViewGroup.LayoutParams(
                widthPx > 0 ? widthPx : ViewGroup.LayoutParams.MATCH_PARENT,
                heightPx > 0 ? heightPx : ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }
}
