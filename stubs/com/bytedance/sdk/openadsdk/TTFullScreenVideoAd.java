/*
 * Stand-in for the ByteDance ad SDK (com.bytedance.sdk.openadsdk): a full-screen video ad.
 * Showing it posts, on the main looper, onAdShow, onVideoComplete then onAdClose to the listener
 * set with setFullScreenVideoAdInteractionListener; an ad shows only once.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.util.Log;

public class TTFullScreenVideoAd {
    private final AdSlot slot;
    private FullScreenVideoAdInteractionListener listener;
    private boolean shown;

    TTFullScreenVideoAd(AdSlot slot) {
        this.slot = slot;
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        Log.i(StandIn.TAG, "fullScreenVideo " + slot.codeId + ": set listener");
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity) {
        Log.i(StandIn.TAG, "fullScreenVideo " + slot.codeId + ": show in " + activity);
        if (shown) {
            Log.w(StandIn.TAG, "fullScreenVideo " + slot.codeId + " was already shown");
            return;
        }
        shown = true;
        // onSkippedVideo and onAdVideoBarClick never come here; the real SDK sends them on user
        // action.
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdShow();
                    listener.onVideoComplete();
                    listener.onAdClose();
                }
            }
        });
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        /** Download bar clicked. */
        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }
}
