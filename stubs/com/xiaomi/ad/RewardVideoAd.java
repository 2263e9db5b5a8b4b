/*
 * Stand-in for the Xiaomi ad SDK used by XiaomiAdapter (com.xiaomi.ad): a reward video ad for one
 * placement. load() succeeds for a non-empty placement id once XiaomiAdSdk.init has run, and
 * otherwise fails with ERROR_NOT_INITIALISED or ERROR_NO_PLACEMENT. show() of a loaded, unshown
 * ad plays shown, video complete, closed. All callbacks are posted on the main looper, no delay.
 */
package com.xiaomi.ad;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

public class RewardVideoAd {
    public static final int ERROR_NOT_INITIALISED = 1;
    public static final int ERROR_NO_PLACEMENT = 2;

    private final String placementId;
    private boolean loaded;
    private boolean shown;

    public RewardVideoAd(String placementId) {
        this.placementId = placementId;
    }

    public void load(final LoadListener listener) {
        Log.i(XiaomiAdSdk.TAG, "load rewardVideo: " + placementId);
        final int code;
        final String message;
        if (!XiaomiAdSdk.initialised) {
            code = ERROR_NOT_INITIALISED;
            message = "XiaomiAdSdk is not initialised";
        } else if (TextUtils.isEmpty(placementId)) {
            code = ERROR_NO_PLACEMENT;
            message = "placement id is empty";
        } else {
            XiaomiAdSdk.post(new Runnable() {
                @Override
                public void run() {
                    loaded = true;
                    listener.onLoaded();
                }
            });
            return;
        }
        Log.w(XiaomiAdSdk.TAG, "load failed: " + code + ", " + message);
        XiaomiAdSdk.post(new Runnable() {
            @Override
            public void run() {
                listener.onFailed(code, message);
            }
        });
    }

    public void show(Activity activity, final InteractionListener listener) {
        Log.i(XiaomiAdSdk.TAG, "show rewardVideo " + placementId + " in " + activity);
        if (!loaded || shown) {
            Log.w(XiaomiAdSdk.TAG, "rewardVideo " + placementId + (shown ? " was already shown" : " is not loaded"));
            return;
        }
        shown = true;
        XiaomiAdSdk.post(new Runnable() {
            @Override
            public void run() {
                listener.onShown();
                listener.onVideoComplete();
                listener.onClosed();
            }
        });
    }

    public interface LoadListener {
        void onLoaded();

        void onFailed(int code, String message);
    }

    public interface InteractionListener {
        void onShown();

        void onClicked();

        void onVideoComplete();

        void onClosed();
    }
}
