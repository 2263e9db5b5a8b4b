/*
 * Stand-in for the ByteDance ad SDK (com.bytedance.sdk.openadsdk): a reward video ad. Showing it
 * posts, on the main looper, onAdShow, onVideoComplete, onRewardVerify(true, 1, "reward") then
 * onAdClose to the listener set with setRewardAdInteractionListener; an ad shows only once.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.util.Log;

public class TTRewardVideoAd {
    static final int REWARD_AMOUNT = 1;
    static final String REWARD_NAME = "reward";

    private final AdSlot slot;
    private RewardAdInteractionListener listener;
    private boolean shown;

    TTRewardVideoAd(AdSlot slot) {
        this.slot = slot;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        Log.i(StandIn.TAG, "rewardVideo " + slot.codeId + ": set listener");
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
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
                    listener.onAdShow();
                    listener.onVideoComplete();
                    // The reward is always verified here, with fixed values; the real SDK can
                    // report it as not verified.
                    listener.onRewardVerify(true, REWARD_AMOUNT, REWARD_NAME);
                    listener.onAdClose();
                }
            }
        });
    }

    public interface RewardAdInteractionListener {
        void onAdShow();

        /** Reward verified after the video played. */
        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName);

        /** Download bar clicked. */
        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onSkippedVideo();
    }
}
