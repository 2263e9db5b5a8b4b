/*
 * Stand-in for the ByteDance ad SDK (com.bytedance.sdk.openadsdk): a splash ad, handed to
 * TTAdNative.SplashAdListener.onSplashAdLoad. Its view is a solid-colour placeholder that fills
 * its parent. Once its listener is set, it posts, on the main looper, onAdShow then onAdTimeOver
 * (the countdown ended); this plays once per ad.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class TTSplashAd {
    private final Context context;
    private final AdSlot slot;
    private View view;
    private AdInteractionListener listener;
    private boolean played;

    TTSplashAd(Context context, AdSlot slot) {
        this.context = context;
        this.slot = slot;
    }

    public View getSplashView() {
        if (view == null) {
            view = StandIn.placeholder(context, 0, 0);
        }
        Log.i(StandIn.TAG, "splash " + slot.codeId + ": view " + view);
        return view;
    }

    /** Sets the interaction listener; the first call starts the splash's life cycle. */
    public void setSplashInteractionListener(AdInteractionListener listener) {
        Log.i(StandIn.TAG, "splash " + slot.codeId + ": set listener");
        this.listener = listener;
        if (played) {
            return;
        }
        played = true;
        // onAdSkip never comes here; the real SDK sends it when the user skips the splash.
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                AdInteractionListener current = TTSplashAd.this.listener;
                if (current != null) {
                    current.onAdShow();
                    current.onAdTimeOver();
                }
            }
        });
    }

    public interface AdInteractionListener {
        void onAdShow();

        void onAdSkip();

        /** The countdown ended. */
        void onAdTimeOver();
    }
}
