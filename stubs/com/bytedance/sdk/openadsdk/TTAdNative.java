/*
 * Stand-in for the ByteDance ad SDK (com.bytedance.sdk.openadsdk): the ad loader made by
 * TTAdManager.createAdNative. A load succeeds for a slot with a non-empty code id and fails,
 * through the listener's onError, with ERROR_BAD_SLOT for a null slot or an empty/null code id.
 * Results are posted on the main looper; a successful load hands over the ad object before the
 * "cached" callback (the video is ready to play).
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class TTAdNative {
    public static final int ERROR_BAD_SLOT = 400;

    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    /** Splash request; on success the listener gets the splash ad (TTSplashAd). */
    public void loadSplashAd(final AdSlot slot, final SplashAdListener listener, int timeout) {
        // The timeout is only logged; the real SDK gives up the splash load once it runs out,
        // which never happens here.
        Log.i(StandIn.TAG, "load splash: " + slot + ", timeout=" + timeout);
        if (failed(slot, listener)) {
            return;
        }
        final TTSplashAd ad = new TTSplashAd(context, slot);
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                listener.onSplashAdLoad(ad);
            }
        });
    }

    /** Native express request. */
    public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        Log.i(StandIn.TAG, "load nativeExpress: " + slot);
        loadExpress(slot, listener, TTNativeExpressAd.TYPE_EXPRESS);
    }

    /** Banner (express) request. */
    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        Log.i(StandIn.TAG, "load banner: " + slot);
        loadExpress(slot, listener, TTNativeExpressAd.TYPE_BANNER);
    }

    /** Interstitial request. */
    public void loadInteractionAd(AdSlot slot, final InteractionAdListener listener) {
        Log.i(StandIn.TAG, "load interstitial: " + slot);
        if (failed(slot, listener)) {
            return;
        }
        final TTInteractionAd ad = new TTInteractionAd(slot);
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                listener.onInteractionAdLoad(ad);
            }
        });
    }

    /** Full-screen video request: the ad (onFullScreenVideoAdLoad), then onFullScreenVideoCached. */
    public void loadFullScreenVideoAd(AdSlot slot, final FullScreenVideoAdListener listener) {
        Log.i(StandIn.TAG, "load fullScreenVideo: " + slot);
        if (failed(slot, listener)) {
            return;
        }
        final TTFullScreenVideoAd ad = new TTFullScreenVideoAd(slot);
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                listener.onFullScreenVideoAdLoad(ad);
                listener.onFullScreenVideoCached();
            }
        });
    }

    /** Reward video request: the ad (onRewardVideoAdLoad), then onRewardVideoCached. */
    public void loadRewardVideoAd(AdSlot slot, final RewardVideoAdListener listener) {
        Log.i(StandIn.TAG, "load rewardVideo: " + slot);
        if (failed(slot, listener)) {
            return;
        }
        final TTRewardVideoAd ad = new TTRewardVideoAd(slot);
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                listener.onRewardVideoAdLoad(ad);
                listener.onRewardVideoCached();
            }
        });
    }

    /** Express/banner load: a list of slot.adCount ads (none for a count below 1). */
    private void loadExpress(AdSlot slot, final NativeExpressAdListener listener, int type) {
        if (failed(slot, listener)) {
            return;
        }
        final List<TTNativeExpressAd> ads = new ArrayList<>();
        for (int i = 0; i < slot.adCount; i++) {
            ads.add(new TTNativeExpressAd(context, slot, type));
        }
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                listener.onNativeExpressAdLoad(ads);
            }
        });
    }

    /** Posts the error for an unusable slot and returns true; returns false for a usable one. */
    private static boolean failed(AdSlot slot, final ErrorListener listener) {
        // Only a null slot or an empty code id fails a load here; the real SDK also fails on
        // network and server errors.
        final String message = slot == null ? "ad slot is null"
                : TextUtils.isEmpty(slot.codeId) ? "code id is empty" : null;
        if (message == null) {
            return false;
        }
        Log.w(StandIn.TAG, "load failed: " + ERROR_BAD_SLOT + ", " + message);
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(ERROR_BAD_SLOT, message);
            }
        });
        return true;
    }

    interface ErrorListener {
        void onError(int code, String message);
    }

    /** Full-screen video load listener. */
    public interface FullScreenVideoAdListener extends ErrorListener {
        void onFullScreenVideoCached();

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);
    }

    /** Interstitial load listener. */
    public interface InteractionAdListener extends ErrorListener {
        void onInteractionAdLoad(TTInteractionAd ad);
    }

    /** Express/banner load listener. */
    public interface NativeExpressAdListener extends ErrorListener {
        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    /** Reward video load listener. */
    public interface RewardVideoAdListener extends ErrorListener {
        void onRewardVideoCached();

        void onRewardVideoAdLoad(TTRewardVideoAd ad);
    }

    /** Splash load listener. */
    public interface SplashAdListener extends ErrorListener {
        void onSplashAdLoad(TTSplashAd splashAd);
    }
}
