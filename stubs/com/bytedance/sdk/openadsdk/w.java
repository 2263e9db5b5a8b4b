/*
 * Stand-in for the ByteDance ad SDK (com.bytedance.sdk.openadsdk): an interstitial ad. Showing it
 * posts, on the main looper, shown (b) then dismissed (c) to the listener set with a(w.a); an ad
 * shows only once.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.util.Log;

public class w {
    private final a_2 slot;
    private a listener;
    private boolean shown;

    w(a_2 slot) {
        this.slot = slot;
    }

    public void a(a listener) {
        Log.i(StandIn.TAG, "interstitial " + slot.codeId + ": set listener");
        this.listener = listener;
    }

    public void a(Activity activity) {
        Log.i(StandIn.TAG, "interstitial " + slot.codeId + ": show in " + activity);
        if (shown) {
            Log.w(StandIn.TAG, "interstitial " + slot.codeId + " was already shown");
            return;
        }
        shown = true;
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.b();
                    listener.c();
                }
            }
        });
    }

    public interface a {
        /** Clicked. */
        void a();

        /** Shown. */
        void b();

        /** Dismissed. */
        void c();
    }
}
