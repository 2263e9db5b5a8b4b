/*
 * Stand-in for the ByteDance ad SDK (com.bytedance.sdk.openadsdk): a full-screen video ad.
 * Showing it posts, on the main looper, shown (a), video complete (d) then closed (c) to the
 * listener set with a(v.a); an ad shows only once.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.util.Log;

public class v {
    private final a_2 slot;
    private a listener;
    private boolean shown;

    v(a_2 slot) {
        this.slot = slot;
    }

    public void a(a listener) {
        Log.i(StandIn.TAG, "fullScreenVideo " + slot.codeId + ": set listener");
        this.listener = listener;
    }

    public void a(Activity activity) {
        Log.i(StandIn.TAG, "fullScreenVideo " + slot.codeId + ": show in " + activity);
        if (shown) {
            Log.w(StandIn.TAG, "fullScreenVideo " + slot.codeId + " was already shown");
            return;
        }
        shown = true;
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.a();
                    listener.d();
                    listener.c();
                }
            }
        });
    }

    public interface a {
        /** Shown. */
        void a();

        /** Download bar clicked. */
        void b();

        /** Closed. */
        void c();

        /** Video complete. */
        void d();

        /** Video skipped. */
        void e();
    }
}
