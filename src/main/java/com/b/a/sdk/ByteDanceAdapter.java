/*
 * Adapts the TTAdSdk ad library to the BaseAds contract. initSdk builds the TTAdManager and a
 * TTAdNative, and each load method turns a placement id into an AdSlot and passes it to TTAdNative
 * together with a callback. Load callbacks keep the returned ad objects in static maps keyed by
 * placement id, send an hp_sdk_ad_load event through ModuleDispatcher and notify the AdsListener.
 * The show methods take the ad out of its map, attach interaction callbacks and display it. A
 * shown ad is dropped from its map, so isAdReady turns false, and closing a full-screen,
 * interstitial or reward ad starts a new load of the same placement. A failed load of any kind
 * except splash schedules another load after 5000 ms, and initSdk must run first because the load
 * methods depend on adNative.
 */
package com.b.a.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.b.a.callback.AdsListener;
import com.b.a.core.GlobalFlags;
import com.b.a.core.ModuleDispatcher;
import com.b.a.model.BannerPosition;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTInteractionAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.sydedex.ads.base.BaseAds;
import com.sydedex.ads.style.AdStyle;
import com.sydedex.ads.util.AdLog;
import com.sydedex.ads.util.ExpressSizeCalculator;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class ByteDanceAdapter extends BaseAds {
    /**
     * Maps a hippo ad id to the placement id that showNativeExpressAd was asked to show.
     * onRenderSuccess looks up the hippo id here to decide whether to show a newly rendered ad at
     * once, and pause walks the entries to report closes and reload. Entries are only added, never
     * removed, so every later pause walks them again. The map is static and so is shared by every
     * adapter instance.
     */
    private static Map<String, String> adPlacements = new HashMap<>();

    /**
     * Static, so each initSdk call replaces the manager for all instances.
     */
    private static TTAdManager sdkManager;
    /**
     * Stays null until initSdk runs. Most load methods check it and return with only a log line,
     * so nothing is reported to the listener in that case.
     */
    private TTAdNative adNative;
    /**
     * These ad maps are static and shared by all instances. Each one is created lazily by the
     * first callback that needs it, so any of them may still be null. Keys are placement ids, so a
     * new load for a placement replaces the earlier ad for that placement.
     */
    private static Map<String, TTInteractionAd> interstitialAds;
    private static Map<String, TTFullScreenVideoAd> fullScreenVideoAds;
    private static Map<String, TTRewardVideoAd> rewardVideoAds;
    private static Map<String, TTNativeExpressAd> nativeExpressAds;
    private static Map<String, TTNativeExpressAd> bannerAds;
    /**
     * Rendered native express views keyed by placement id, filled only in onRenderSuccess.
     * showNativeExpressAd and pause do nothing until this map exists.
     */
    private static Map<String, View> nativeExpressViews;
    /**
     * Holds the most recently rendered banner view, whatever its placement. showBanner always
     * displays this single view.
     */
    private View bannerView;
    /**
     * Set only by showNativeExpressAd, and only when that call passes a non-null listener. pause
     * sends its close callbacks to this listener.
     */
    private AdsListener listener;
    /**
     * Loop cursor for pause; it holds the entry pause is processing and keeps the last one
     * afterwards.
     */
    private String currentPlacementId;
    private String currentHippoAdId;
    /**
     * Starts true, is set false by showNativeExpressAd and set true again by pause. While it is
     * false, an ad that finishes rendering for a recorded hippo id is shown immediately.
     */
    private boolean expressHidden = true;

    /**
     * Chooses the splash AdSlot form. When set, the slot also carries an express view size
     * measured by ExpressSizeCalculator.
     */
    private boolean useExpressSize = false;

    /**
     * Holds the JSON media extra built by createTransCode for each reward placement. It is filled
     * only in debug mode, and the reward callbacks send it back to the listener.
     */
    private static Map<String, String> rewardExtras;

    @Override
    public void initSdk(Context context, String appId, String appSecret, String appName) {
        // Stored first, because getOrientation and every event dispatch read this context.
        this.context = context;

        // Builds the SDK configuration from the given app id and app name; appSecret is not passed
        // on to the library.
        sdkManager = TTAdSdk.init(context, new TTAdConfig.Builder()
                .appId(appId)
                .useTextureView(true)
                .appName(appName)
                .titleBarTheme(1)
                .allowShowNotify(true)
                .allowShowPageWhenScreenLock(true)
                .debug(false)
                .directDownloadNetworkType(4, 3, 5)
                .supportMultiProcess(false)
                .build());
        sdkManager.requestPermissionIfNecessary(context);

        AdLog.info("ByteDanceAds init success：appId="+appId+", appName="+appName);

        // adNative is created last. If init throws, adNative stays null and the load methods
        // return early.
        adNative = sdkManager.createAdNative(context);
    }

    @Override
    public void loadSplashAd(String hippoAdsId, String placementId, int timeoutInMillis, final AdsListener listener) {
        // The superclass receives the request before the adNative check, so it sees the call even
        // when loading stops here.
        super.loadSplashAd(hippoAdsId, placementId, timeoutInMillis, listener);

        if (adNative == null) {
            Log.e("hippo_sdk", "Please init ByteDanceAds first: loadSplashAd mTTAdNative is null");
            return;
        }

        AdLog.info("loadSplashAd timeout: "+timeoutInMillis);
        // A value of zero or less falls back to 3000 ms. For example, a timeout of 0 becomes 3000,
        // and 5000 stays 5000.
        int timeout = timeoutInMillis > 0 ? timeoutInMillis : 3000;
        AdSlot adSlot = null;
        // The express branch measures the view only on API 23 or later. On older versions that
        // branch builds no slot, and adSlot stays null.
        if (useExpressSize) {
            ExpressSizeCalculator calculator = new ExpressSizeCalculator();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                calculator.init(context);

                float expressViewWidth = calculator.getExpressViewWidth();
                float expressViewHeight = calculator.getExpressViewHeight();

                AdLog.info("expressViewWidth: "+expressViewWidth+" , expressViewHeight: "+expressViewHeight);

                adSlot = new AdSlot.Builder().setCodeId(placementId).setSupportDeepLink(true).setImageAcceptedSize(1080, 1920).setExpressViewAcceptedSize(expressViewWidth, expressViewHeight).build();
            }
        } else {
            adSlot = new AdSlot.Builder().setCodeId(placementId).setSupportDeepLink(true).setImageAcceptedSize(1080, 1920).build();
        }
        // Unlike the other ad kinds, a failed splash load is reported but never retried.
        adNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                AdLog.error("Bytedance SplashAd load error:code=" + code + ", message:" + message);

                Map<String, String> data = new HashMap<>();
                data.put("adType", "splash");
                data.put("platform", "bytedance");
                data.put("status", "failed");
                data.put("hippoAdId", hippoAdsId);
                data.put("message", "errCode:"+code+", message:"+message);

                ModuleDispatcher.dispatchEvent(context, "hp_sdk_ad_load", data);

                if (listener != null) {
                    listener.hippoAdsError(hippoAdsId, "splash", code, message);
                }
            }

            @Override
            public void onSplashAdLoad(TTSplashAd splashAd) {
                AdLog.debug("Bytedance SplashAd load success");
                final View splashView = splashAd.getSplashView();
                splashLayer.addView(splashView);

                Map<String, String> data = new HashMap<>();
                data.put("adType", "splash");
                data.put("platform", "bytedance");
                data.put("status", "success");
                data.put("hippoAdId", hippoAdsId);

                ModuleDispatcher.dispatchEvent(context, "hp_sdk_ad_load", data);

                if (listener != null) {
                    listener.hippoAdsLoaded(hippoAdsId, "splash");
                }

                // Skip and time-over both lead to close, so a splash that ends either way removes
                // its view and reports hp_sdk_ad_closed exactly once per ending callback.
                splashAd.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        AdLog.verbose("Bytedance SplashAd onAdShow");
                        Map<String, String> data = new HashMap<>();
                        data.put("adType", "splash");
                        data.put("platform", "bytedance");
                        data.put("hippoAdId", hippoAdsId);

                        ModuleDispatcher.dispatchEvent(context, "hp_sdk_ad_show", data);

                        if (listener != null) {
                            listener.hippoAdsShown(hippoAdsId, "splash");
                        }
                    }

                    @Override
                    public void onAdSkip() {
                        AdLog.verbose("Bytedance SplashAd onAdSkip");
                        close();
                    }

                    @Override
                    public void onAdTimeOver() {
                        AdLog.verbose("Bytedance SplashAd onAdTimeOver");
                        close();
                    }

                    // Skipped or timed out, the splash ends: its view leaves the layer and the
                    // close is reported.
                    private void close() {
                        splashLayer.removeView(splashView);
                        Map<String, String> data = new HashMap<>();
                        data.put("adType", "splash");
                        data.put("platform", "bytedance");
                        data.put("hippoAdId", hippoAdsId);

                        ModuleDispatcher.dispatchEvent(context, "hp_sdk_ad_closed", data);

                        if (listener != null) {
                            listener.hippoAdsClosed(hippoAdsId, "splash", "");
                        }
                    }
                });
            }

        }, timeout);
    }

    @Override
    public void loadNativeExpressAd(String hippoAdsId, String placementId, int width, int height, AdStyle adStyle, final AdsListener listener) {
        AdLog.info("loadNativeExpressAd hippoAdsId: "+hippoAdsId +" , placementId: "+placementId+" , width: "+width+" , height: "+height+" , style: "+adStyle);
        // Unlike the other load methods, this one calls adNative without a null check, so initSdk
        // must already have run.
        super.loadNativeExpressAd(hippoAdsId, placementId, width, height, adStyle, listener);

        // Converts the pixel size to density-independent units and truncates the result. For
        // example, 1080 px at density 3.0 gives 360, and 1000 px gives 333.
        float scale = context.getResources().getDisplayMetrics().density;
        int dpWidth = (int) (width / scale);
        int dpHeight = (int) (height / scale);

        AdLog.debug("scale: "+scale+"  dpWidth:"+dpWidth+"  dpHeight: "+dpHeight);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(placementId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(dpWidth, dpHeight)
                .build();

        // A failed load clears the stale ad and its container, reports the error, and then
        // schedules a full reload with the same size and style.
        adNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(final int code, String message) {
                AdLog.error("Bytedance loadNativeExpressAd failed errCode:"+code+", message:"+message);
                Map<String, String> data = new HashMap<>();
                data.put("adType", "nativeExpress");
                data.put("platform", "bytedance");
                data.put("status", "failed");
                data.put("hippoAdId", hippoAdsId);
                data.put("message", "errCode:"+code+", message:"+message);

                ModuleDispatcher.dispatchEvent(context, "hp_sdk_ad_load", data);

                // The stale entry is removed so isAdReady stops reporting this placement as ready.
                if (nativeExpressAds != null && placementId != null) {
                    nativeExpressAds.remove(placementId);
                }

                ((Activity)context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Posted to the UI thread because Android views may only be changed there.
                        // The cast requires context to be an Activity.
                        expressViews.get(placementId).removeAllViews();
                    }
                });
                if (listener != null) {
                    listener.hippoAdsError(hippoAdsId, "nativeExpress", code, message);
                }

                // retry loading after 5 seconds
                TimerTask task = new TimerTask() {
                    @Override
                    public void run() {
                        Map<String, String> data = new HashMap<>();
                        data.put("adType", "nativeExpress");
                        data.put("hippoAdId", hippoAdsId);
                        data.put("platform", "bytedance");

                        ModuleDispatcher.dispatchEvent(context, "hp_sdk_ad_retry_toload", data);
                        // The retry runs on the Timer's background thread and passes the original
                        // arguments. A placement that keeps failing therefore keeps retrying every
                        // 5000 ms.
                        loadNativeExpressAd(hippoAdsId, placementId, width, height, adStyle, listener);
                    }
                };
                // Each failure creates its own Timer, and with it a new thread that runs the
                // single scheduled task.
                Timer timer = new Timer();
                timer.schedule(task, 5000);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // Every ad in the list is stored under the same placement key, so with several ads
                // the last one wins. The slot asked for one ad through setAdCount(1).
                for (int i = 0; i < list.size(); i++) {
                    if (nativeExpressAds == null) {
                        nativeExpressAds = new ConcurrentHashMap<>();
                    }
                    nativeExpressAds.put(placementId, list.get(i));

                    AdLog.info("Bytedance loadNativeExpressAd. placementId:"+placementId+", list.get(i): "+list.get(i));
                }

                if (list == null || list.size() == 0) {
                    AdLog.error("Bytedance loadNativeExpressAd failed errCode:10086, message: TTNativeExpressAd is null!");
                    if (listener != null) {
                        listener.hippoAdsError(hippoAdsId, "nativeExpress", 10086, " TTNativeExpressAd is null!");
                    }
                    return;
                }

                // The listener is bound before render, so the result of render arrives in
                // onRenderSuccess or onRenderFail of that listener.
                if (nativeExpressAds != null) {
                    TTNativeExpressAd ad = nativeExpressAds.get(placementId);
                    if (ad != null) {
                        bindNativeExpressListener(ad, hippoAdsId, placementId, listener);
                        ad.render();
                    }
                } else {
                    AdLog.error("Bytedance loadNativeExpressAd onNativeExpressAdLoad failed errCode:10086, message: ttNativeExpressAd is null!");
                    if (listener != null) {
                        listener.hippoAdsError(hippoAdsId, "nativeExpress", 10086, " ttNativeExpressAd is null!");
                    }
                }

            }
        });
    }

    @Override
    public void loadNativeAd(String hippoAdsId, String placementId, int width, int height, AdsListener listener) {
        // Only forwards to BaseAds; this adapter starts no native ad load of its own.
        super.loadNativeAd(hippoAdsId, placementId, width, height, listener);
    }

    @Override
    public void loadBanner(final String hippoAdsId, final String placementId, final int width, final int height, final AdsListener listener) {
        super.loadBanner(hippoAdsId, placementId, width, height, listener);

        if (adNative == null) {
            Log.e("hippo_sdk", "Please init ByteDanceAds first: loadBanner mTTAdNative is null");
            return;
        }

        AdLog.debug("Bytedance loadBanner. ");
        // Width and height are passed unchanged for both the express and the image size, without
        // the density conversion used by loadNativeExpressAd.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(placementId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(width, height)
                .setImageAcceptedSize(width, height)
                .build();

        // The map is created before the request so that onRenderSuccess in bindBannerListener can
        // store the ad.
        if (bannerAds == null) {
            bannerAds = new ConcurrentHashMap<>();
        }

        adNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(final int code, String message) {
                AdLog.error("Bytedance loadBannerAd failed errCode:"+code+", message:"+message);
                Map<String, String> data = new HashMap<>();
                data.put("adType", "banner");
                data.put("platform", "bytedance");
                data.put("status", "failed");
                data.put("hippoAdId", hippoAdsId);
                data.put("message", "errCode:"+code+", message:"+message);

                ModuleDispatcher.dispatchEvent(context, "hp_sdk_ad_load", data);

                if (bannerAds != null) {
                    bannerAds.remove(placementId);
                }
                // Clearing the layer makes sure no stale banner stays on screen after a failure.
                bannerLayer.removeAllViews();

                if (listener != null) {
                    listener.hippoAdsError(hippoAdsId, "banner", code, message);
                }

                TimerTask task = new TimerTask() {
                    @Override
                    public void run() {
                        Map<String, String> data = new HashMap<>();
                        data.put("adType", "banner");
                        data.put("hippoAdId", hippoAdsId);
                        data.put("platform", "bytedance");

                        ModuleDispatcher.dispatchEvent(context, "hp_sdk_ad_retry_toload", data);
                        // Retries the whole banner load with the original size, 5000 ms after the
                        // failure, on the Timer thread.
                        loadBanner(hippoAdsId, placementId, width, height, listener);
                    }
                };
                Timer timer = new Timer();
                timer.schedule(task, 5000);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // An empty or null result is reported with the fixed code 10086 and, unlike
                // onError, is not retried.
                if (list == null || list.size() <= 0) {
                    AdLog.error("Bytedance loadBannerAd failed errCode:10086, message: TTBannerAd is null!");
                    if (listener != null) {
                        listener.hippoAdsError(hippoAdsId, "banner", 10086, " TTBannerAd is null!");
                    }
                    return;
                } else {
                    // Only the first ad is used, matching the count of one requested in the slot.
                    TTNativeExpressAd ad = list.get(0);
                    if (ad == null) {
                        AdLog.error("Bytedance loadBannerAd onNativeExpressAdLoad failed errCode:10086, message: ttNativeExpressAd is null!");
                        if (listener != null) {
                            listener.hippoAdsError(hippoAdsId, "banner", 10086, " ttNativeExpressAd is null!");
                        }
                        return;
                    }

                    // The banner slides to a new ad every 30000 ms. The listener is bound before
                    // render is called, so no render callback can be missed.
                    ad.setSlideIntervalTime(30000);
                    bindBannerListener(ad, hippoAdsId, placementId, listener);
                    ad.render();
                }
            }
        });
    }

    @Override
    public void loadInterstitial(final String hippoAdsId, final String placementId, final AdsListener listener) {
        if (adNative == null) {
            Log.e("hippo_sdk", "Please init ByteDanceAds first: loadInterstitial mTTAdNative is null");
            return;
        }

        AdLog.debug("Bytedance loadInterstitial. ");
        // Orientation follows the current screen configuration at load time; see getOrientation.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(placementId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setOrientation(getOrientation())
                .build();
        adNative.loadInteractionAd(adSlot, new TTAdNative.InteractionAdListener() {
            @Override
            public void onError(int code, String message) {
                AdLog.error("Bytedance loadInteractionAd error:code=" + code + ", message:" + message);
                Map<String, String> data = new HashMap<>();
                data.put("adType", "interstitial");
                data.put("platform", "bytedance");
                data.put("status", "failed");
                data.put("hippoAdId", hippoAdsId);
                data.put("message", "errCode:"+code+", message:"+message);

                ModuleDispatcher.dispatchEvent(context, "hp_sdk_ad_load", data);

                if (listener != null) {
                    listener.hippoAdsError(hippoAdsId, "interstitial", code, message);
                }

                TimerTask task = new TimerTask() {
                    @Override
                    public void run() {
                        Map<String, String> data = new HashMap<>();
                        data.put("adType", "interstitial");
                        data.put("hippoAdId", hippoAdsId);
                        data.put("platform", "bytedance");

                        ModuleDispatcher.dispatchEvent(context, "hp_sdk_ad_retry_toload", data);
                        loadInterstitial(hippoAdsId, placementId, listener);
                    }
                };
                Timer timer = new Timer();
                timer.schedule(task, 5000);
            }

            @Override
            public void onInteractionAdLoad(TTInteractionAd interstitialAd) {
                AdLog.debug("Bytedance InterstitialAds load success");
                Map<String, String> data = new HashMap<>();
                data.put("adType", "interstitial");
                data.put("platform", "bytedance");
                data.put("status", "success");
                data.put("hippoAdId", hippoAdsId);

                ModuleDispatcher.dispatchEvent(context, "hp_sdk_ad_load", data);

                // The ad is kept until showInterstitial displays it, and isAdReady reports the
                // placement as ready during that time.
                if (interstitialAds == null) {
                    interstitialAds = new ConcurrentHashMap<>();
                }
                interstitialAds.put(placementId, interstitialAd);
                if (listener != null) {
                    listener.hippoAdsLoaded(hippoAdsId, "interstitial");
                }
            }
        });
    }

    @Override
    public void loadFullScreenVideo(final String hippoAdsId, final String placementId, final AdsListener listener) {
        if (adNative == null) {
            Log.e("hippo_sdk", "Please init ByteDanceAds first: loadFullScreenVideo mTTAdNative is null");
            return;
        }

        AdLog.debug("Bytedance loadFullScreenVideo. ");
        // Uses the same 1080x1920 image size and current orientation as the interstitial slot.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(placementId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setOrientation(getOrientation())
                .build();
        // For full-screen video, the load-success callback reports to the listener, but the ad
        // object is stored only in the separate onFullScreenVideoAdLoad callback.
        adNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onFullScreenVideoCached() {
                AdLog.debug("Bytedance FullScreenVideo load success");
                Map<String, String> data = new HashMap<>();
                data.put("adType", "fullScreenVideo");
                data.put("platform", "bytedance");
                data.put("status", "success");
                data.put("hippoAdId", hippoAdsId);

                ModuleDispatcher.dispatchEvent(context, "hp_sdk_ad_load", data);

                if (listener != null) {
                    listener.hippoAdsLoaded(hippoAdsId, "fullScreenVideo");
                }
            }

            @Override
            public void onError(int code, String message) {
                AdLog.error("Bytedance loadFullScreenVideo error:code=" + code + ", message:" + message);

                Map<String, String> data = new HashMap<>();
                data.put("adType", "fullScreenVideo");
                data.put("platform", "bytedance");
                data.put("status", "failed");
                data.put("hippoAdId", hippoAdsId);
                data.put("message", "errCode:"+code+", message:"+message);

                ModuleDispatcher.dispatchEvent(context, "hp_sdk_ad_load", data);

                if (listener != null) {
                    listener.hippoAdsError(hippoAdsId, "fullScreenVideo", code, message);
                }

                TimerTask task = new TimerTask() {
                    @Override
                    public void run() {
                        Map<String, String> data = new HashMap<>();
                        data.put("adType", "fullScreenVideo");
                        data.put("hippoAdId", hippoAdsId);
                        data.put("platform", "bytedance");

                        ModuleDispatcher.dispatchEvent(context, "hp_sdk_ad_retry_toload", data);
                        loadFullScreenVideo(hippoAdsId, placementId, listener);
                    }
                };
                Timer timer = new Timer();
                timer.schedule(task, 5000);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                AdLog.verbose("Bytedance loadFullScreenVideo onFullScreenVideoAdLoad");
                // Storing the ad here is what makes showFullScreenVideo and isAdReady work for
                // this placement.
                if (fullScreenVideoAds == null) {
                    fullScreenVideoAds = new ConcurrentHashMap<>();
                }
                fullScreenVideoAds.put(placementId, ad);
            }
        });
    }

    @Override
    public void loadRewardVideo(final String hippoAdsId, final String placementId, final AdsListener listener) {
        if (adNative == null) {
            Log.e("hippo_sdk", "Please init ByteDanceAds first: loadRewardVideo mTTAdNative is null");
            return;
        }

        AdLog.debug("Bytedance loadRewardVideo. ");

        // The builder is kept open so that the debug-only user id and media extra can still be
        // added before build.
        AdSlot.Builder adSlotBuilder =
                new AdSlot.Builder()
        .setCodeId(placementId)
        .setSupportDeepLink(true)
        .setAdCount(1)
        .setImageAcceptedSize(1080, 1920)
        .setOrientation(getOrientation());

        AdLog.debug("Bytedance loadRewardVideo should Verify Rewarded：" + GlobalFlags.debugMode);
        // Only in debug mode with a non-empty channel does the slot carry the channel as user id
        // and a fresh transCode JSON as media extra. The extra is saved per placement so the
        // reward callbacks can send it back.
        if (GlobalFlags.debugMode && !TextUtils.isEmpty(GlobalFlags.channel)) {
            if (rewardExtras == null) {
                rewardExtras = new HashMap<>();
            }
            // A new transCode is made on every load, so a reload replaces the extra stored for the
            // placement.
            String transCode = createTransCode(GlobalFlags.channel);
            rewardExtras.put(placementId, transCode);
            adSlotBuilder.setUserID(GlobalFlags.channel).setMediaExtra(transCode);
            AdLog.info("Bytedance loadRewardVideo should Verify Rewarded: userId=" + GlobalFlags.channel + ", media_extra=" + transCode);
        }

        AdSlot adSlot = adSlotBuilder.build();
        adNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                AdLog.error("Bytedance loadRewardVideoAd error:code=" + code + ", message:" + message+", adId:"+placementId);

                Map<String, String> data = new HashMap<>();
                data.put("adType", "rewardVideo");
                data.put("platform", "bytedance");
                data.put("status", "failed");
                data.put("hippoAdId", hippoAdsId);
                data.put("message", "errCode:"+code+", message:"+message);

                ModuleDispatcher.dispatchEvent(context, "hp_sdk_ad_load", data);

                if (listener != null) {
                    listener.hippoAdsError(hippoAdsId, "rewardVideo", code, message);
                }

                TimerTask task = new TimerTask() {
                    @Override
                    public void run() {
                        Map<String, String> data = new HashMap<>();
                        data.put("adType", "rewardVideo");
                        data.put("hippoAdId", hippoAdsId);
                        data.put("platform", "bytedance");

                        ModuleDispatcher.dispatchEvent(context, "hp_sdk_ad_retry_toload", data);
                        // Retries with the original arguments, so the debug transCode is
                        // regenerated on each retry.
                        loadRewardVideo(hippoAdsId, placementId, listener);
                    }
                };
                Timer timer = new Timer();
                timer.schedule(task, 5000);
            }

            @Override
            public void onRewardVideoCached() {
                AdLog.debug("Bytedance RewardVideoAds load success");
                Map<String, String> data = new HashMap<>();
                data.put("adType", "rewardVideo");
                data.put("platform", "bytedance");
                data.put("status", "success");
                data.put("hippoAdId", hippoAdsId);

                ModuleDispatcher.dispatchEvent(context, "hp_sdk_ad_load", data);

                if (listener != null) {
                    listener.hippoAdsLoaded(hippoAdsId, "rewardVideo");
                }
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd rewardAd) {
                AdLog.verbose("Bytedance loadRewardVideoAd onRewardVideoAdLoad");
                if (rewardVideoAds == null) {
                    rewardVideoAds = new ConcurrentHashMap<>();
                }
                // The reward ad stays available to showRewardVideo and isAdReady until it is
                // shown.
                rewardVideoAds.put(placementId, rewardAd);
            }
        });
    }

    @Override
    public void showInterstitial(final Activity activity, final String hippoAdsId, final String placementId, final AdsListener listener) {
        // With no loaded ad for the placement the call returns silently, and the listener is not
        // told.
        if (interstitialAds == null || !interstitialAds.containsKey(placementId)) {
            return;
        }
        AdLog.debug("Bytedance showInterstitial. ");
        // The interaction listener is attached before showInteractionAd, so the first show
        // callback is not missed.
        interstitialAds.get(placementId).setAdInteractionListener(new TTInteractionAd.AdInteractionListener() {

            @Override
            public void onAdClicked() {
                AdLog.verbose("Bytedance showInterstitial onAdClicked");
                Map<String, String> data = new HashMap<>();
                data.put("adType", "interstitial");
                data.put("hippoAdId", hippoAdsId);
                data.put("platform", "bytedance");

                ModuleDispatcher.dispatchEvent(context, "hp_sdk_ad_clicked", data);

                if (listener != null) {
                    listener.hippoAdsClicked(hippoAdsId, "interstitial");
                }
            }

            @Override
            public void onAdShow() {
                AdLog.verbose("Bytedance showInterstitial onAdShow");
                Map<String, String> data = new HashMap<>();
                data.put("adType", "interstitial");
                data.put("hippoAdId", hippoAdsId);
                data.put("platform", "bytedance");

                ModuleDispatcher.dispatchEvent(context, "hp_sdk_ad_show", data);

                // Removing the ad on show means a second showInterstitial for this placement does
                // nothing until a reload completes.
                interstitialAds.remove(placementId);
                if (listener != null) {
                    listener.hippoAdsShown(hippoAdsId, "interstitial");
                }
            }

            @Override
            public void onAdDismiss() {
                AdLog.verbose("Bytedance showInterstitial onAdDismiss");
                Map<String, String> data = new HashMap<>();
                data.put("adType", "interstitial");
                data.put("hippoAdId", hippoAdsId);
                data.put("platform", "bytedance");

                ModuleDispatcher.dispatchEvent(context, "hp_sdk_ad_closed", data);

                if (listener != null) {
                    listener.hippoAdsClosed(hippoAdsId, "interstitial", "");
                }
                // Dismissal starts the next load for the same placement, which keeps one
                // interstitial preloaded.
                loadInterstitial(hippoAdsId, placementId, listener);
            }
        });
        interstitialAds.get(placementId).showInteractionAd(activity);
    }

    @Override
    public void showFullScreenVideo(final Activity activity, final String hippoAdsId, final String placementId, final AdsListener listener) {
        if (fullScreenVideoAds == null || !fullScreenVideoAds.containsKey(placementId)) {
            return;
        }
        AdLog.debug("Bytedance showFullScreenVideo. ");
        // The callbacks capture placementId, so the show, close and reload steps all act on this
        // one placement.
        fullScreenVideoAds.get(placementId).setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            @Override
            public void onAdShow() {
                AdLog.verbose("Bytedance showFullScreenVideo onAdShow");
                Map<String, String> data = new HashMap<>();
                data.put("adType", "fullScreenVideo");
                data.put("hippoAdId", hippoAdsId);
                data.put("platform", "bytedance");

                ModuleDispatcher.dispatchEvent(context, "hp_sdk_ad_show", data);

                // Removing the ad here makes isAdReady false while the video plays.
                fullScreenVideoAds.remove(placementId);
                if (listener != null) {
                    listener.hippoAdsShown(hippoAdsId, "fullScreenVideo");
                }
            }

            @Override
            public void onAdVideoBarClick() {
                AdLog.verbose("Bytedance showFullScreenVideo onAdVideoBarClick");
                Map<String, String> data = new HashMap<>();
                data.put("adType", "fullScreenVideo");
                data.put("hippoAdId", hippoAdsId);
                data.put("platform", "bytedance");

                ModuleDispatcher.dispatchEvent(context, "hp_sdk_ad_clicked", data);

                if (listener != null) {
                    listener.hippoAdsClicked(hippoAdsId, "fullScreenVideo");
                }
            }

            @Override
            public void onAdClose() {
                AdLog.verbose("Bytedance showFullScreenVideo onAdClose");
                Map<String, String> data = new HashMap<>();
                data.put("adType", "fullScreenVideo");
                data.put("hippoAdId", hippoAdsId);
                data.put("platform", "bytedance");

                ModuleDispatcher.dispatchEvent(context, "hp_sdk_ad_closed", data);

                if (listener != null) {
                    listener.hippoAdsClosed(hippoAdsId, "fullScreenVideo", "");
                }
                // Closing the video triggers a new load so that the next show has an ad ready.
                loadFullScreenVideo(hippoAdsId, placementId, listener);
            }

            @Override
            public void onVideoComplete() {
                AdLog.verbose("Bytedance showFullScreenVideo onVideoComplete");
                if (listener != null) {
                    // Full-screen videos carry no extra, so an empty string is passed.
                    listener.hippoAdsVideoComplete(hippoAdsId, "fullScreenVideo", "");
                }
            }

            @Override
            public void onSkippedVideo() {
                // A skip is only logged; no event or listener call follows it.
                AdLog.verbose("Bytedance showFullScreenVideo onSkippedVideo");
            }
        });
        fullScreenVideoAds.get(placementId).showFullScreenVideoAd(activity);
    }

    @Override
    public void showRewardVideo(final Activity activity, final String hippoAdsId, final String placementId, final AdsListener listener) {
        if (rewardVideoAds == null || !rewardVideoAds.containsKey(placementId)) {
            return;
        }
        AdLog.debug("Bytedance showRewardVideo. ");
        rewardVideoAds.get(placementId).setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdShow() {
                AdLog.verbose("Bytedance showRewardVideo onAdShow");
                Map<String, String> data = new HashMap<>();
                data.put("adType", "rewardVideo");
                data.put("platform", "bytedance");
                data.put("hippoAdId", hippoAdsId);

                ModuleDispatcher.dispatchEvent(context, "hp_sdk_ad_show", data);

                // Removing the ad on show stops a second show of the same object.
                rewardVideoAds.remove(placementId);
                if (listener != null) {
                    listener.hippoAdsShown(hippoAdsId, "rewardVideo");
                }
            }

            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                AdLog.verbose("Bytedance showRewardVideo onRewardVerify");
                // In debug mode, video completion is reported from this reward callback, with the
                // stored extra. onVideoComplete reports it only outside debug mode, so exactly one
                // of the two paths fires.
                if (listener != null && GlobalFlags.debugMode) {
                    listener.hippoAdsVideoComplete(hippoAdsId, "rewardVideo", getRewardExtra(placementId));
                }
            }

            @Override
            public void onAdVideoBarClick() {
                AdLog.verbose("Bytedance showRewardVideo onAdVideoBarClick");
                Map<String, String> data = new HashMap<>();
                data.put("adType", "rewardVideo");
                data.put("platform", "bytedance");
                data.put("hippoAdId", hippoAdsId);

                ModuleDispatcher.dispatchEvent(context, "hp_sdk_ad_clicked", data);

                if (listener != null) {
                    listener.hippoAdsClicked(hippoAdsId, "rewardVideo");
                }
            }

            @Override
            public void onAdClose() {
                AdLog.verbose("Bytedance showRewardVideo onAdClose");
                Map<String, String> data = new HashMap<>();
                data.put("adType", "rewardVideo");
                data.put("platform", "bytedance");
                data.put("hippoAdId", hippoAdsId);

                ModuleDispatcher.dispatchEvent(context, "hp_sdk_ad_closed", data);

                if (listener != null) {
                    // The close callback carries the stored debug extra. It is an empty string
                    // when rewardExtras is null or empty; see getRewardExtra.
                    listener.hippoAdsClosed(hippoAdsId, "rewardVideo", getRewardExtra(placementId));
                }

                // The reload also creates a new transCode when debug mode applies.
                loadRewardVideo(hippoAdsId, placementId, listener);
            }

            @Override
            public void onVideoComplete() {
                AdLog.verbose("Bytedance showRewardVideo onVideoComplete");
                if (listener != null) {
                    if (!GlobalFlags.debugMode) {
                        listener.hippoAdsVideoComplete(hippoAdsId, "rewardVideo", "");
                    }
                }
            }

            @Override
            public void onVideoError() {
                // A playback error is only logged; the listener is not notified and no reload
                // starts.
                AdLog.error("Bytedance showRewardVideo onVideoError");
            }

            @Override
            public void onSkippedVideo() {
            }
        });

        rewardVideoAds.get(placementId).showRewardVideoAd(activity);
    }

    @Override
    public void showNativeExpressAd(Activity activity, final String hippoAdsId, final String placementId, AdsListener listener) {
        AdLog.info("Bytedance showNativeExpressAd. placementId:"+placementId+", hippoAdsId: "+hippoAdsId);
        // The hippo id is recorded before any check. If the view is not yet rendered, the later
        // onRenderSuccess finds this entry with expressHidden false and shows the ad then.
        expressHidden = false;
        adPlacements.put(hippoAdsId, placementId);
        if (listener != null) {
            this.listener = listener;
        }

        if (nativeExpressViews == null) {
            AdLog.error("showNativeExpressAd failed. Please load nativeExpressAds first.");
            return;
        }

        // expressViews comes from BaseAds and holds the CardView container for each placement.
        CardView container = expressViews.get(placementId);
        if (placementId == null || container == null || nativeExpressAds == null || nativeExpressViews.get(placementId) == null) {
            AdLog.warn("Bytedance showNativeExpressAd mExpressView is null?"+(container == null)+
                    ", sLoadedTTNativeExpressAd is null?"+(nativeExpressAds == null)+", view is null?"+(nativeExpressViews.get(placementId) == null)+
                    "sLoadedTTNativeExpressAd.containsKey(placementId) is "+nativeExpressAds.containsKey(placementId));

            return;
        }
        AdLog.debug("Bytedance showNativeExpressAd. ");
        // The old content is removed before the new ad view is added, so the container holds a
        // single ad view.
        container.removeAllViews();
        container.addView(nativeExpressViews.get(placementId));
        container.setVisibility(View.VISIBLE);

        AdLog.debug("mExpressViewMap: " + expressViews + "\nmExpressViewMap: " + expressViews);
        if (placementId != null) {
            // Dropping the shown ad marks the placement as consumed, so isAdReady turns false and
            // pause will report a close and reload it.
            nativeExpressAds.remove(placementId);
        }
        if (adPlacements.size() == 0) {
            expressHidden = true;
        }
        AdLog.debug("Bytedance showNativeExpressAd success");
    }

    @Override
    public void release() {
        if (bannerLayer != null) {
            AdLog.debug("Bytedance hideBanner. ");
            bannerLayer.removeAllViews();
        }
    }

    @Override
    public void showBanner(final Activity activity, final String hippoAdsId, final String placementId, BannerPosition position, AdsListener listener) {
        // A banner shows only after onRenderSuccess has stored both the ad for this placement and
        // the rendered view.
        if (bannerLayer == null || bannerAds == null || bannerView == null || !bannerAds.containsKey(placementId)) {
            AdLog.warn("Bytedance showBanner mRootView is null?" + (bannerLayer == null) + ", sLoadedTTBannerAd is null?" +
                    (bannerAds == null) + ", mBannerView is null?" + (bannerView == null));
            return;
        }

        AdLog.debug("Bytedance showBanner. ");
        bannerLayer.removeAllViews();
        // The banner spans the full width and takes its own height.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // Any position other than TOP, including null, places the banner at the bottom.
        layoutParams.gravity = BannerPosition.TOP.equals(position) ? Gravity.TOP : Gravity.BOTTOM;
        layoutParams.setMargins(0, 0, 0, 0);
        bannerLayer.addView(bannerView, layoutParams);
        bannerLayer.setVisibility(View.VISIBLE);
        AdLog.debug("Bytedance showBanner success");
    }

    @Override
    public boolean isAdReady(String placementId) {
        if ((interstitialAds != null && interstitialAds.containsKey(placementId)) ||
                (rewardVideoAds != null && rewardVideoAds.containsKey(placementId)) ||
                (fullScreenVideoAds != null && fullScreenVideoAds.containsKey(placementId)) ||
                (bannerAds != null && bannerAds.containsKey(placementId)) ||
                (nativeExpressAds != null && nativeExpressAds.containsKey(placementId))) {
            return true;
        }
        return false;
    }

    @Override
    public void pause() {
        // Without any rendered native express view there is nothing to hide, so the method returns
        // before touching the containers.
        if (nativeExpressViews == null) {
            AdLog.error("hideNativeExpressAd failed. Please load nativeExpressAds first.");
            return;
        }

        if (expressViews != null && expressViews.keySet() != null) {
            // Empties every native express container, whichever placement it belongs to.
            for (String key : expressViews.keySet()) {
                AdLog.debug("mExpressViewMap: " + expressViews + "\nmExpressViewGroup: " + expressContainer);
                expressViews.get(key).removeAllViews();
                expressHidden = true;
            }
        }

        // The walk follows the HashMap's iteration order, which is unspecified.
        Iterator<String> iterator = adPlacements.keySet().iterator();
        while (iterator.hasNext()) {
            currentHippoAdId = iterator.next();
            currentPlacementId = adPlacements.get(currentHippoAdId);

            // A placement whose ad is still in nativeExpressAds has not been shown. Finding one
            // ends the whole pause call, so entries later in the iteration are not processed.
            if (nativeExpressAds != null && nativeExpressAds.containsKey(currentPlacementId)) {
                AdLog.info("hide NativeExpressAd sLoadedTTNativeExpressAd: "+nativeExpressAds);
                return;
            }

            AdLog.verbose("Bytedance showNativeExpressAd onAdClose");
            Map<String, String> data = new HashMap<>();
            data.put("adType", "nativeExpress");
            data.put("platform", "bytedance");
            data.put("hippoAdId", currentHippoAdId);

            // A placement whose ad was consumed by showing is reported as closed, both as an event
            // and to the stored listener.
            ModuleDispatcher.dispatchEvent(context, "hp_sdk_ad_closed", data);

            if (listener != null) {
                listener.hippoAdsClosed(currentHippoAdId, "nativeExpress", "");
            }

            AdLog.debug("Bytedance nativeExpressAds without fills. sLoadedTTNativeExpressAd: "+nativeExpressAds);

            // The reload uses size and style values kept in BaseAds for this placement. Width and
            // height must be present and parse as integers, otherwise the exception is caught,
            // logged and no reload happens. For example, width 600, height 300 and no radius
            // reload with radius 0.
            Map<String, Object> adParam = adParams.get(currentPlacementId);
            try {
                AdStyle adStyle = new AdStyle();
                if (adParam != null) {
                    if (adParam.get("radius") != null) {
                        adStyle.setRadius(Integer.valueOf(adParam.get("radius").toString()).intValue());
                    } else {
                        adStyle.setRadius(0);
                    }

                    loadNativeExpressAd(currentHippoAdId, currentPlacementId, Integer.valueOf(adParam.get("width").toString()).intValue(), Integer.valueOf(adParam.get("height").toString()).intValue(), adStyle, listener);
                }
            } catch (Exception e) {
                AdLog.error("Bytedance NativeExpressAd reload failed. error: " + e);
            }

            AdLog.debug("Bytedance hideNativeExpress. ");
            AdLog.debug("Bytedance hideNativeExpress success");
        }
    }

    private String getRewardExtra(String placementId) {
        // Returns "" when no extras exist. If extras exist but none for this placement, the map
        // lookup returns null.
        String rewardExtra = "";
        if (rewardExtras != null && rewardExtras.size() > 0) {
            rewardExtra = rewardExtras.get(placementId);
        }
        return rewardExtra;
    }

    /**
     * Routes render, show and click callbacks of a native express ad into events and listener
     * calls. onRenderSuccess is what makes the ad showable.
     */
    private void bindNativeExpressListener(final TTNativeExpressAd ad, final String hippoAdsId, final String placementId, final AdsListener listener) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(final View view, int type) {
                AdLog.verbose("Bytedance showNativeExpressAd onAdClicked");
                Map<String, String> data = new HashMap<>();
                data.put("adType", "nativeExpress");
                data.put("hippoAdId", hippoAdsId);
                data.put("platform", "bytedance");

                ModuleDispatcher.dispatchEvent(context, "hp_sdk_ad_clicked", data);

                if (listener != null) {
                    listener.hippoAdsClicked(hippoAdsId, "nativeExpress");
                }
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                AdLog.debug("msg:"+msg+" code:"+code);
                AdLog.error("showNativeExpressAd onRenderFail fail:" + code + ", " + msg);
                Map<String, String> data = new HashMap<>();
                data.put("adType", "nativeExpress");
                data.put("platform", "bytedance");
                data.put("status", "failed");
                data.put("hippoAdId", hippoAdsId);
                data.put("message", "errCode:"+code+", message:"+msg);

                ModuleDispatcher.dispatchEvent(context, "hp_sdk_ad_load", data);

                // A render failure discards the ad, so isAdReady turns false for this placement.
                // Unlike a load error, no retry is scheduled.
                if (nativeExpressAds != null && placementId != null) {
                    nativeExpressAds.remove(placementId);
                }

                // expressViews must hold a container for the placement, otherwise get returns null
                // here.
                expressViews.get(placementId).removeAllViews();
                if (listener != null) {
                    listener.hippoAdsError(hippoAdsId, "nativeExpress", code, msg);
                }
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                AdLog.info("ad: "+ad+"view: "+view+" , width: "+width+" , height: "+height);
                AdLog.debug("Bytedance NativeExpressAds load success");
                Map<String, String> data = new HashMap<>();
                data.put("adType", "nativeExpress");
                data.put("platform", "bytedance");
                data.put("status", "success");
                data.put("hippoAdId", hippoAdsId);

                ModuleDispatcher.dispatchEvent(context, "hp_sdk_ad_load", data);

                // The ad is stored again after rendering; the map already exists because
                // onNativeExpressAdLoad created it.
                if (nativeExpressAds != null) {
                    nativeExpressAds.put(placementId, ad);
                }

                if (nativeExpressViews == null) {
                    nativeExpressViews = new ConcurrentHashMap<>();
                }
                // Stores the rendered view that showNativeExpressAd puts into the container.
                nativeExpressViews.put(placementId, view);
                // This is the automatic show: it applies only while expressHidden is false and a
                // show was requested for this hippo id. The cast requires context to be an
                // Activity.
                if (!expressHidden && adPlacements.get(hippoAdsId) != null) {
                    showNativeExpressAd((Activity)context, hippoAdsId, placementId, listener);
                }
                if (listener != null) {
                    listener.hippoAdsLoaded(hippoAdsId, "nativeExpress");
                }
            }

            @Override
            public void onAdShow(View view, int type) {
                AdLog.info("view: "+view+" , type: "+type);
                AdLog.verbose("Bytedance showNativeExpressAd onAdShow");
                Map<String, String> data = new HashMap<>();
                data.put("adType", "nativeExpress");
                data.put("hippoAdId", hippoAdsId);
                data.put("platform", "bytedance");

                ModuleDispatcher.dispatchEvent(context, "hp_sdk_ad_show", data);

                if (listener != null) {
                    listener.hippoAdsShown(hippoAdsId, "nativeExpress");
                }
            }
        });
    }

    /**
     * Routes banner callbacks. A successful render stores both the ad and its view, and showBanner
     * needs both.
     */
    private void bindBannerListener(final TTNativeExpressAd ad, final String hippoAdsId, final String placementId, final AdsListener listener) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(final View view, int type) {
                AdLog.verbose("Bytedance showBanner onAdClicked");
                Map<String, String> data = new HashMap<>();
                data.put("adType", "banner");
                data.put("hippoAdId", hippoAdsId);
                data.put("platform", "bytedance");

                ModuleDispatcher.dispatchEvent(context, "hp_sdk_ad_clicked", data);

                if (listener != null) {
                    listener.hippoAdsClicked(hippoAdsId, "banner");
                }
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                AdLog.error("showBanner onRenderFail fail:" + code + ", " + msg);
                Map<String, String> data = new HashMap<>();
                data.put("adType", "banner");
                data.put("platform", "bytedance");
                data.put("status", "failed");
                data.put("hippoAdId", hippoAdsId);
                data.put("message", "errCode:" + code + ", message:" + msg);

                ModuleDispatcher.dispatchEvent(context, "hp_sdk_ad_load", data);

                // A failed render makes the placement not ready and clears any banner on screen;
                // no retry is scheduled.
                if (bannerAds != null) {
                    bannerAds.remove(placementId);
                }
                bannerLayer.removeAllViews();

                if (listener != null) {
                    listener.hippoAdsError(hippoAdsId, "banner", code, msg);
                }
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                AdLog.debug("Bytedance BannerAds load success");
                Map<String, String> data = new HashMap<>();
                data.put("adType", "banner");
                data.put("platform", "bytedance");
                data.put("status", "success");
                data.put("hippoAdId", hippoAdsId);

                ModuleDispatcher.dispatchEvent(context, "hp_sdk_ad_load", data);

                if (bannerAds != null) {
                    // Put only if the map exists. loadBanner creates it before requesting, so on
                    // this path it is present.
                    bannerAds.put(placementId, ad);
                }

                // Overwrites the single banner view held by this adapter, so the latest render
                // from any placement is the one that showBanner displays.
                bannerView = view;

                if (listener != null) {
                    listener.hippoAdsLoaded(hippoAdsId, "banner");
                }
            }

            @Override
            public void onAdShow(View view, int type) {
                AdLog.verbose("Bytedance showBanner onAdShow");
                Map<String, String> data = new HashMap<>();
                data.put("adType", "banner");
                data.put("hippoAdId", hippoAdsId);
                data.put("platform", "bytedance");

                ModuleDispatcher.dispatchEvent(context, "hp_sdk_ad_show", data);

                if (listener != null) {
                    listener.hippoAdsShown(hippoAdsId, "banner");
                }
            }
        });
    }

    // 2 for landscape, 1 for portrait
    private static int getOrientation() {
        // getOrientation is static, so this context is a static field of BaseAds. A null context,
        // resources or configuration falls through to 1.
        if (context != null) {
            Resources res = context.getResources();
            if (res != null) {
                Configuration cfg = res.getConfiguration();
                if (cfg != null && cfg.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    return 2;
                }
            }
        }
        return 1;
    }

    private String createTransCode(String userId) {
        // The time and the random value make each code different even for the same user.
        double random = Math.random();
        // Hashes user id, current milliseconds and random number joined as one string. For
        // example, user "c1" at 1000 ms with 0.5 hashes "c10000.5"; the returned text is a JSON
        // object whose single transCode key holds the 32-character hex digest.
        String transCode = md5("" + userId + "" + System.currentTimeMillis() + "" + random);
        Map<String, String> extras = new HashMap<>();
        extras.put("transCode", transCode);
        return new JSONObject(extras).toString();
    }

    private String md5(String string) {
        byte[] hash;
        try {
            // The string is hashed as UTF-8 bytes, so the same text gives the same digest on every
            // device.
            hash = MessageDigest.getInstance("MD5").digest(string.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            // Both checked exceptions are rethrown unchecked, so callers need no try block. The
            // Java platform requires MD5 and UTF-8 support.
            throw new RuntimeException("NoSuchAlgorithmException", e);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("UnsupportedEncodingException", e);
        }
        // Each digest byte becomes two hex characters, so a 16-byte MD5 digest gives 32
        // characters.
        StringBuilder hex = new StringBuilder(hash.length * 2);
        for (byte b : hash) {
            // Masking with 0xFF turns signed bytes into 0 to 255, and values under 16 get a
            // leading zero. For example, byte 0x0A becomes "0a" and byte -1 becomes "ff".
            if ((b & 0xFF) < 0x10) hex.append("0");
            hex.append(Integer.toHexString(b & 0xFF));
        }
        return hex.toString();
    }

}
