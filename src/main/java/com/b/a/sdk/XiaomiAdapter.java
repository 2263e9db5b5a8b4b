/*
 * Bridges Xiaomi reward video ads to the hippo listener and to ModuleDispatcher events. initSdk
 * keeps the context that every later dispatchEvent uses, so it must run before any load or show. A
 * load stores the ad under its placement id when it succeeds, and reports either outcome as a
 * "hp_sdk_ad_load" event and a listener call. A failed load schedules a DelayedLoadTask five
 * seconds later unless release() has run. A show plays the stored ad, takes it out of the map once
 * it is shown, and loads the next ad for the same placement when it is closed.
 */
package com.b.a.sdk;

import android.app.Activity;
import android.content.Context;

import com.b.a.callback.AdsListener;
import com.b.a.core.ModuleDispatcher;
import com.b.a.model.BannerPosition;
import com.sydedex.ads.base.BaseAds;
import com.sydedex.ads.util.AdLog;
import com.xiaomi.ad.RewardVideoAd;
import com.xiaomi.ad.XiaomiAdSdk;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Serves reward video only; the other ad types do nothing.
 */
public class XiaomiAdapter extends BaseAds {
    /**
     * Set by release(); a failed load is then no longer retried. DelayedLoadTask reads it on the
     * timer thread.
     */
    static volatile boolean stopReload = false;

    /**
     * Holds only ads that are ready: an ad is added in onLoaded and removed in onShown, and a
     * second successful load for a placement replaces the earlier ad. ConcurrentHashMap throws on
     * a null key, so a load that succeeds with a null placementId fails at put.
     */
    private final Map<String, RewardVideoAd> rewardVideoAds = new ConcurrentHashMap<>();

    @Override
    public void initSdk(Context context, String appId, String appSecret, String appName) {
        // The field comes from BaseAds and is read later by the load and show callbacks when they
        // dispatch events.
        this.context = context;
        XiaomiAdSdk.init(context, appId);
        AdLog.info("XiaomiAds init success：appId=" + appId + ", appName=" + appName);
    }

    @Override
    public void loadRewardVideo(final String hippoAdsId, final String placementId, final AdsListener listener) {
        AdLog.debug("Xiaomi loadRewardVideo. ");
        // Each call makes a fresh ad object, and it enters the map only on success, so the object
        // from a failed load is simply dropped.
        final RewardVideoAd rewardAd = new RewardVideoAd(placementId);
        rewardAd.load(new RewardVideoAd.LoadListener() {
            @Override
            public void onLoaded() {
                AdLog.debug("Xiaomi RewardVideoAds load success");
                Map<String, String> data = new HashMap<>();
                data.put("adType", "rewardVideo");
                data.put("platform", "xiaomi");
                data.put("status", "success");
                data.put("hippoAdId", hippoAdsId);

                ModuleDispatcher.dispatchEvent(context, "hp_sdk_ad_load", data);

                // The ad goes into the map before the listener hears of it, so a listener that
                // calls showRewardVideo from hippoAdsLoaded finds the ad ready.
                rewardVideoAds.put(placementId, rewardAd);
                if (listener != null) {
                    listener.hippoAdsLoaded(hippoAdsId, "rewardVideo");
                }
            }

            @Override
            public void onFailed(int code, String message) {
                AdLog.error("Xiaomi loadRewardVideoAd error:code=" + code + ", message:" + message + ", adId:" + placementId);

                Map<String, String> data = new HashMap<>();
                data.put("adType", "rewardVideo");
                data.put("platform", "xiaomi");
                data.put("status", "failed");
                data.put("hippoAdId", hippoAdsId);
                data.put("message", "errCode:" + code + ", message:" + message);

                ModuleDispatcher.dispatchEvent(context, "hp_sdk_ad_load", data);

                if (listener != null) {
                    listener.hippoAdsError(hippoAdsId, "rewardVideo", code, message);
                }

                // retry loading after 5 seconds
                if (!stopReload) {
                    // Each failure starts a new Timer for a single retry, which runs on the
                    // timer's thread with the same ids and listener. A placement that keeps
                    // failing therefore retries every 5 s, as long as stopReload stays false.
                    new Timer().schedule(new DelayedLoadTask(XiaomiAdapter.this, hippoAdsId, placementId, listener), 5000);
                }
            }
        });
    }

    @Override
    public void showRewardVideo(Activity activity, final String hippoAdsId, final String placementId, final AdsListener listener) {
        // A show with no loaded ad for the placement returns quietly, with no event and no
        // listener call.
        if (!isAdReady(placementId)) {
            return;
        }
        AdLog.debug("Xiaomi showRewardVideo. ");
        rewardVideoAds.get(placementId).show(activity, new RewardVideoAd.InteractionListener() {
            @Override
            public void onShown() {
                AdLog.verbose("Xiaomi showRewardVideo onAdShow");
                Map<String, String> data = new HashMap<>();
                data.put("adType", "rewardVideo");
                data.put("platform", "xiaomi");
                data.put("hippoAdId", hippoAdsId);

                ModuleDispatcher.dispatchEvent(context, "hp_sdk_ad_show", data);

                // The ad is removed as soon as it is shown rather than when it closes, so
                // isAdReady is false while it plays and a second show cannot replay it.
                rewardVideoAds.remove(placementId);
                if (listener != null) {
                    listener.hippoAdsShown(hippoAdsId, "rewardVideo");
                }
            }

            @Override
            public void onClicked() {
                AdLog.verbose("Xiaomi showRewardVideo onAdClick");
                Map<String, String> data = new HashMap<>();
                data.put("adType", "rewardVideo");
                data.put("platform", "xiaomi");
                data.put("hippoAdId", hippoAdsId);

                ModuleDispatcher.dispatchEvent(context, "hp_sdk_ad_clicked", data);

                if (listener != null) {
                    listener.hippoAdsClicked(hippoAdsId, "rewardVideo");
                }
            }

            @Override
            public void onVideoComplete() {
                AdLog.verbose("Xiaomi showRewardVideo onVideoComplete");
                if (listener != null) {
                    // Reward extra is passed as an empty string, as in onClosed.
                    listener.hippoAdsVideoComplete(hippoAdsId, "rewardVideo", "");
                }
            }

            @Override
            public void onClosed() {
                AdLog.verbose("Xiaomi showRewardVideo onAdClose");
                Map<String, String> data = new HashMap<>();
                data.put("adType", "rewardVideo");
                data.put("platform", "xiaomi");
                data.put("hippoAdId", hippoAdsId);

                ModuleDispatcher.dispatchEvent(context, "hp_sdk_ad_closed", data);

                if (listener != null) {
                    listener.hippoAdsClosed(hippoAdsId, "rewardVideo", "");
                }
                // The reload after close uses the same ids and listener so the next show has an
                // ad; unlike the failure retry, this path does not check stopReload.
                loadRewardVideo(hippoAdsId, placementId, listener);
            }
        });
    }

    /**
     * The null check must come first, because ConcurrentHashMap.containsKey throws on a null key.
     */
    @Override
    public boolean isAdReady(String placementId) {
        // A loaded ad is kept until it reports shown.
        return placementId != null && rewardVideoAds.containsKey(placementId);
    }

    @Override
    public void release() {
        // Only the failure retries stop; ads already in the map can still be shown, and a close
        // still loads again.
        stopReload = true;
    }

    @Override
    public void pause() {
    }

    @Override
    public void showBanner(Activity activity, String hippoAdsId, String placementId, BannerPosition position, AdsListener listener) {
    }

    @Override
    public void loadInterstitial(String hippoAdsId, String placementId, AdsListener listener) {
    }

    @Override
    public void showInterstitial(Activity activity, String hippoAdsId, String placementId, AdsListener listener) {
    }

    @Override
    public void loadFullScreenVideo(String hippoAdsId, String placementId, AdsListener listener) {
    }

    @Override
    public void showFullScreenVideo(Activity activity, String hippoAdsId, String placementId, AdsListener listener) {
    }

    @Override
    public void showNativeExpressAd(Activity activity, String hippoAdsId, String placementId, AdsListener listener) {
    }
}
