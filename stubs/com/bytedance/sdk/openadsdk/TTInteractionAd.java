/*
 * Stand-in for the ByteDance ad SDK (com.bytedance.sdk.openadsdk): an interstitial (interaction)
 * ad. Showing it posts, on the main looper, onAdShow then onAdDismiss to the listener set with
 * setAdInteractionListener; an ad shows only once.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.util.Log;

public class TTInteractionAd {
    private final AdSlot slot;
    private AdInteractionListener listener;
    private boolean shown;

    TTInteractionAd(AdSlot slot) {
        this.slot = slot;
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        Log.i(StandIn.TAG, "interstitial " + slot.codeId + ": set listener");
        this.listener = listener;
    }

    public void showInteractionAd(Activity activity) {
        Log.i(StandIn.TAG, "interstitial " + slot.codeId + ": show in " + activity);
        if (shown) {
            Log.w(StandIn.TAG, "interstitial " + slot.codeId + " was already shown");
            return;
        }
        shown = true;
        // onAdClicked never comes here; the real SDK sends it when the user taps the ad.
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdShow();
                    listener.onAdDismiss();
                }
            }
        });
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onAdDismiss();
    }
}
