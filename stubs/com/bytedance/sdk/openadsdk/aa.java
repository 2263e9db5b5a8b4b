/*
 * Stand-in for the ByteDance ad SDK (com.bytedance.sdk.openadsdk): a reward video ad. Showing it
 * posts, on the main looper, shown (a()), video complete (d()), reward verified
 * (a(true, 1, "reward")) then closed (c()) to the listener set with a(aa.a); an ad shows only once.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.util.Log;

public class aa {
    static final int REWARD_AMOUNT = 1;
    static final String REWARD_NAME = "reward";

    private final a_2 slot;
    private a listener;
    private boolean shown;

    aa(a_2 slot) {
        this.slot = slot;
    }

    public void a(a listener) {
        Log.i(StandIn.TAG, "rewardVideo " + slot.codeId + ": set listener");
        this.listener = listener;
    }

    public void a(Activity activity) {
        Log.i(StandIn.TAG, "rewardVideo " + slot.codeId + ": show in " + activity + ", userId=" + slot.userId + ", mediaExtra=" + slot.mediaExtra);
        if (shown) {
            Log.w(StandIn.TAG, "rewardVideo " + slot.codeId + " was already shown");
            return;
        }
        shown = true;
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.a();
                    listener.d();
                    listener.a(true, REWARD_AMOUNT, REWARD_NAME);
                    listener.c();
                }
            }
        });
    }

    public interface a {
        /** Shown. */
        void a();

        /** Reward verified after the video played. */
        void a(boolean rewardVerify, int rewardAmount, String rewardName);

        /** Download bar clicked. */
        void b();

        /** Closed. */
        void c();

        /** Video complete. */
        void d();

        /** Video error. */
        void e();

        /** Video skipped. */
        void f();
    }
}
