/*
 * Static facade that routes an app's ad calls to per-platform adapters chosen by a JSON config.
 * init first starts the analytics channels from the local config, then loads the ad config (from
 * the local copy or through ConfigLoader.fetchConfig). On the Activity's UI thread it then creates
 * one adapter per enabled ad platform in adPlatforms and reports success to the AdInitListener.
 * Each load or show call finds the slot whose adUnitId matches, walks that slot's platform entries
 * in order, and forwards the call to the adapter registered for the entry's platform type, passing
 * the shared AdsListener. Most calls also send a named event through ModuleDispatcher to the
 * registered analytics listeners. All state is static, so ad calls made before loadConfig stores
 * the slots, or before the UI-thread step creates the adapters, do nothing beyond their event and
 * an occasional log.
 */
package com.b.a.core;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.b.a.callback.AdInitListener;
import com.b.a.callback.AdsListener;
import com.b.a.callback.ConfigCallback;
import com.b.a.config.ConfigLoader;
import com.b.a.model.AdPlatformInfo;
import com.b.a.model.AdsInfo;
import com.b.a.model.AnalyticPlatformInfo;
import com.b.a.model.AndroidAdsConfig;
import com.b.a.model.BannerPosition;
import com.b.a.model.GameInfo;
import com.b.a.model.InitStatus;
import com.b.a.sdk.ByteDanceAdapter;
import com.b.a.sdk.KuaishouAds;
import com.b.a.sdk.KuaishouAnalytics;
import com.b.a.sdk.RecloudAnalytics;
import com.b.a.sdk.RemoteConfigAnalytics;
import com.b.a.sdk.SsGameSdk;
import com.b.a.sdk.TtAnalytics;
import com.b.a.sdk.UmengAnalytics;
import com.b.a.sdk.XiaomiAdapter;
import com.sydedex.ads.base.BaseAds;
import com.sydedex.ads.style.AdStyle;
import com.sydedex.ads.util.AdLog;
import com.sydedex.ads.util.ExpressSizeCalculator;
import com.sydedex.ads.util.JsonUtil;
import com.sydedex.remoteanalytics.analytics.HippoConfigAnalytics;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * All members are static, so one configuration, one adapter map and one listener pair are shared
 * by every caller in the process.
 */
public class HippoAdSdk {
    /**
     * Returns the override stored by setSwitchState for a channel, or null when none was set;
     * initAnalyticsPlatform reads null as "keep the config's enable flag".
     */
    public static Boolean getSwitchState(String channel) {
        if (switchStates != null && switchStates.get(channel) != null) {
            return switchStates.get(channel);
        }
        return null;
    }

    /**
     * Analytics overrides keyed by channel name, such as umeng or tttracker. Only
     * initAnalyticsPlatform reads this map, so an override set after init has no effect until init
     * runs again.
     */
    private static Map<String, Boolean> switchStates = new HashMap<>();

    /**
     * Overrides the config's enable flag for an analytics channel; takes effect at the next init.
     */
    public static void setSwitchState(String channel, boolean enable) {
        // A later call for the same channel replaces the earlier value.
        switchStates.put(channel, enable);
    }

    /**
     * Context given to init. Loads that post to the UI thread act only when it is an Activity, and
     * events sent before init pass null to ModuleDispatcher.
     */
    private static Context appContext;
    private static List<AdsInfo> adSlots; //广告位
    private static List<AdPlatformInfo> adPlatformConfigs; //广告平台
    /**
     * Adapters keyed by platform type ("bytedance", "xiaomi" or "kuaishou"). The map stays null
     * until initAdsPlatform first runs on the UI thread, so every ad call null-checks both the map
     * and the looked-up entry.
     */
    private static Map<String, BaseAds> adPlatforms; //存储广告平台实例

    private static List<GameInfo> gameConfigs; //游戏平台
    private static List<AnalyticPlatformInfo> analyticsConfigs; //SDK上报平台
    /**
     * Set to INITIALIZING by init, then to FAILURE or SUCCESS by the config outcome; SUCCESS is
     * set even when initAdsPlatform reported "failed" for a missing platform list.
     */
    private static InitStatus state = InitStatus.UNINIT;
    /**
     * Listener forwarded to every adapter call. Posted runnables read it when they run, not when
     * they are posted, so set it before loading to receive that load's events.
     */
    private static AdsListener callback;
    /**
     * Replaced by each init call. Both config outcomes report to the latest listener stored here,
     * not to the one passed to the init call that started them.
     */
    private static AdInitListener initListener = null;


    /**
     * Parses the JSON object string into a String map and fans it out under eventId to every
     * analytics listener, using the Context saved by init.
     */
    public static void sendEvent(String eventId, String jsonMap) {
        AdLog.debug("Send Umeng Event:" + eventId + ", jsonMap:" + jsonMap);
        Map<String, String> map = JsonUtil.parseJsonToMap(jsonMap);
        ModuleDispatcher.dispatchEvent(appContext, eventId, map);
    }

    /**
     * Analytics start synchronously on the calling thread from the locally stored config, before
     * any ad config is fetched. Analytics channels therefore follow the local file, while ad slots
     * may follow the fetched config.
     */
    public static void init(final Context context, AdInitListener adInitListener) {
        state = InitStatus.INITIALIZING;
        appContext = context;
        initListener = adInitListener;
        initAnalyticsPlatform(appContext);
        // When GlobalFlags.initialized is set, the local config is reused as the ad config and no
        // fetch happens; otherwise ConfigLoader.fetchConfig delivers the config asynchronously
        // through ConfigCallback.
        if (GlobalFlags.initialized) {
            AdLog.debug("HippoAdSdk init getJsonConfigFromLocal:isGetJsonConfigFromLocal is true!");
            String json = ConfigLoader.readLocalConfig(context);
            loadConfig(context, json, adInitListener);
        } else {
            AdLog.info("hippo_sdk_version_name:1.3.0, hippo_sdk_version_code:30");
            ConfigLoader.fetchConfig(context, new ConfigCallback() {
                @Override
                public void onConfigLoaded(final String jsonConfig) {
                    // Whichever thread delivers this callback, loadConfig moves adapter creation
                    // to the UI thread.
                    loadConfig(context, jsonConfig, adInitListener);
                }

                @Override
                public void onConfigFailed(int code, String message) {
                    // A fetch failure ends init: no adapters are created, and the fetch's code and
                    // message reach the listener unchanged.
                    state = InitStatus.FAILURE;
                    Log.e("hippo_sdk", "Hippo config parse failed, errCode:" + code + ", errMessage:" + message);
                    if (initListener != null) {
                        initListener.onInitFailure(code, message);
                    }
                }
            });
        }
    }

    /**
     * Reads and parses the local config again. For each non-null analytics entry it applies the
     * switch override, skips disabled entries and creates the adapter matching the entry's
     * channel; entries with an unknown channel are passed over without a log.
     */
    private static void initAnalyticsPlatform(final Context context) {
        String jsonConfig = ConfigLoader.readLocalConfig(context);
        AndroidAdsConfig config = ConfigLoader.parseConfig(jsonConfig);
        if (config == null) {
            Log.e("hippo_sdk", "jsonConfig is null !");
            return;
        }
        analyticsConfigs = config.getAnalytics();
        if (analyticsConfigs != null && analyticsConfigs.size() > 0) {
            for (int i = 0; i < analyticsConfigs.size(); i++) {
                AnalyticPlatformInfo info = analyticsConfigs.get(i);
                if (info != null) {
                    // An override wins over the config by writing into the parsed entry: a config
                    // with enable=true plus setSwitchState("umeng", false) leaves umeng skipped.
                    Boolean switchState = getSwitchState(info.getChannel());
                    if (switchState != null)
                        info.setEnable(switchState);
                    if (!info.isEnable()) {
                        AdLog.debug("Closed " + info.getChannel() + " successfully.");
                        continue;
                    }
                    // The entry's appName is passed as the adapter's channel argument; the channel
                    // field is used only to pick the adapter.
                    String channel = info.getAppName();
                    if ("tttracker".equals(info.getChannel())) {
                        TtAnalytics baseAnalytics = new TtAnalytics();
                        // The adapter is added to ModuleDispatcher's listener list before its own
                        // initAnalytics runs, so it is already a listener during its init.
                        ModuleDispatcher.listeners.add(baseAnalytics);
                        // An empty appName falls back to "jrtt" for this channel only.
                        if (TextUtils.isEmpty(channel))
                            channel = "jrtt";
                        baseAnalytics.initAnalytics(context, info.getAppId(), info.getAppSecret(), channel);
                    } else if ("umeng".equals(info.getChannel())) {
                        UmengAnalytics baseAnalytics = new UmengAnalytics();
                        ModuleDispatcher.listeners.add(baseAnalytics);
                        baseAnalytics.initAnalytics(context, info.getAppId(), info.getAppSecret(), channel);
                    } else if ("hippoanalytics".equals(info.getChannel())) {
                        // AdLog.enabled is read once here, so enableDebugLog must be called before
                        // init for this channel's debug log to open.
                        if (AdLog.enabled) {
                            HippoConfigAnalytics.openDebugLog();
                        }
                        RemoteConfigAnalytics baseAnalytics = new RemoteConfigAnalytics();
                        ModuleDispatcher.listeners.add(baseAnalytics);
                        // The schedule is applied before isEnabled is read, so it can decide
                        // whether this channel starts. This channel gets appKey where the others
                        // get appSecret, and it stays registered as a listener even when it does
                        // not start.
                        baseAnalytics.schedule(info.getScheduleType(), info.getScheduleValue());
                        if (baseAnalytics.isEnabled()) {
                            baseAnalytics.initAnalytics(context, info.getAppId(), info.getAppKey(), channel);
                        } else {
                            AdLog.info("HippoRemoteAnalytics isEnable: " + baseAnalytics.isEnabled());
                        }
                    } else if ("kuaishou".equals(info.getChannel())) {
                        KuaishouAnalytics baseAnalytics = new KuaishouAnalytics();
                        ModuleDispatcher.listeners.add(baseAnalytics);
                        baseAnalytics.initAnalytics(context, info.getAppId(), info.getAppSecret(), channel);
                    } else if ("recloud".equals(info.getChannel())) {
                        RecloudAnalytics baseAnalytics = new RecloudAnalytics();
                        ModuleDispatcher.listeners.add(baseAnalytics);
                        baseAnalytics.initAnalytics(context, info.getAppId(), info.getAppSecret(), channel);
                    }
                }
            }
        } else {
            Log.d("hippo_sdk", "HippoAdSdk initAnalyticsPlatform sAnalytics is null");
        }
    }

    /**
     * Creates and initializes one adapter for each enabled platform entry, then sends one
     * hp_sdk_int event. The do/while(false) acts as a block that break can leave early with
     * errorMsg set.
     */
    private static void initAdsPlatform(final Context context) {
        String appId;
        String appSecret;
        String appName;
        AdPlatformInfo info;
        // Stays "failed" only when the platform list is missing; an empty list, or one with no
        // enabled entry, still reports "success".
        String initStatus = "failed";
        String errorMsg = null;
        do {
            if (adPlatformConfigs == null) {
                Log.e("hippo_sdk", "HippoAdSdk initAdsPlatform sAdPlatforms is null");
                errorMsg = "AdPlatforms config is null";
                break;
            }
            // Created once and kept across inits, so a platform dropped from a later config keeps
            // its earlier adapter.
            if (adPlatforms == null) {
                adPlatforms = new ConcurrentHashMap<>();
            }

            for (int i = 0; i < adPlatformConfigs.size(); i++) {
                info = adPlatformConfigs.get(i);
                if (info == null || !info.isEnable()) {
                    continue;
                }
                // The map is keyed by platform type, so a second enabled entry of the same type
                // replaces the first adapter after both have been initialized.
                if ("bytedance".equals(info.getPlatformType())) {
                    BaseAds baseAds = new ByteDanceAdapter();
                    adPlatforms.put("bytedance", baseAds);

                    appId = info.getAppId();
                    appSecret = info.getSecret();
                    appName = info.getAppName();
                    baseAds.initSdk(context, appId, appSecret, appName);
                    Map<String, String> map = new HashMap<>();
                    map.put("platform", "bytedance");
                    map.put("status", "success");
                    // The per-platform event reports "success" as soon as initSdk returns; the
                    // adapter's own outcome is not consulted.
                    ModuleDispatcher.dispatchEvent(context, "hp_sdk_ad_platform_init", map);
                } else if ("xiaomi".equals(info.getPlatformType())) {
                    BaseAds baseAds = new XiaomiAdapter();
                    adPlatforms.put("xiaomi", baseAds);

                    appId = info.getAppId();
                    appSecret = info.getSecret();
                    appName = info.getAppName();
                    baseAds.initSdk(context, appId, appSecret, appName);
                    Map<String, String> map = new HashMap<>();
                    map.put("platform", "xiaomi");
                    map.put("status", "success");
                    ModuleDispatcher.dispatchEvent(context, "hp_sdk_ad_platform_init", map);
                } else if ("kuaishou".equals(info.getPlatformType())) {
                    BaseAds baseAds = new KuaishouAds();
                    adPlatforms.put("kuaishou", baseAds);

                    appId = info.getAppId();
                    appSecret = info.getSecret();
                    appName = info.getAppName();
                    baseAds.initSdk(context, appId, appSecret, appName);
                    Map<String, String> map = new HashMap<>();
                    map.put("platform", "kuaishou");
                    map.put("status", "success");
                    ModuleDispatcher.dispatchEvent(context, "hp_sdk_ad_platform_init", map);
                }
            }
            initStatus = "success";
        } while (false);

        reportInitStatus(context, initStatus, errorMsg);
    }

    /**
     * Starts an SsGameSdk for each enabled "ssgame" entry. The instances are not stored, and other
     * platform types are ignored.
     */
    private static void initGamePlatform(final Context context) {
        if (gameConfigs == null) {
            Log.e("hippo_sdk", "HippoAdSdk initGamePlatform sGames is null");
            return;
        }

        for (int i = 0; i < gameConfigs.size(); i++) {
            GameInfo info = gameConfigs.get(i);
            if (info == null)
                continue;
            if ("ssgame".equals(info.getPlatformType()) && info.isEnable()) {
                SsGameSdk targetGame = new SsGameSdk();
                targetGame.initSdk(context, info.getAppId(), info.getShareAppId(), info.getAdAppId());
            }
        }
    }

    /**
     * Sends hp_sdk_int with the status, and adds a message field only when errorMsg is non-empty.
     */
    private static void reportInitStatus(final Context context, String status, String errorMsg) {
        Map<String, String> map = new HashMap<>();
        map.put("status", status);
        if (!TextUtils.isEmpty(errorMsg)) {
            map.put("message", errorMsg);
        }
        ModuleDispatcher.dispatchEvent(context, "hp_sdk_int", map);
    }

    public static void setCallback(AdsListener callback) {
        HippoAdSdk.callback = callback;
    }


    /**
     * Sends hp_sdk_ad_toload first, even when the id matches no slot. It then finds the first
     * enabled entry of an enabled matching slot and posts that adapter's loadBanner to the UI
     * thread. It returns as soon as one entry is posted, and the adapter lookup happens inside the
     * runnable, so an entry whose platform has no adapter loads nothing and later entries are not
     * tried.
     */
    public static void loadBanner(final String adUnitId, final int width, final int height) {
        Map<String, String> map = new HashMap<>();
        map.put("adType", "banner");
        map.put("hippoAdId", adUnitId);
        ModuleDispatcher.dispatchEvent(appContext, "hp_sdk_ad_toload", map);
        if (adSlots != null && !TextUtils.isEmpty(adUnitId)) {
            for (int i = 0; i < adSlots.size(); i++) {
                AdsInfo slot = adSlots.get(i);
                if (adUnitId.equals(slot.getAdUnitId()) && slot.isEnable()) {
                    List<AdsInfo.AdBean> platformConfigs = slot.getAdUnits();
                    for (int j = 0; j < platformConfigs.size(); j++) {
                        final AdsInfo.AdBean bean = platformConfigs.get(j);
                        // When appContext is not an Activity no entry qualifies, so the loops
                        // finish without loading or logging anything.
                        if (bean.isEnable() && appContext instanceof Activity) {
                            ((Activity) appContext).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (adPlatforms != null && adPlatforms.get(bean.getPlatformType()) != null) {
                                        adPlatforms.get(bean.getPlatformType()).loadBanner(adUnitId, bean.getPlatformAdUnitId(), width, height, callback);
                                    }
                                }
                            });
                            return;
                        }
                    }
                }
            }
        } else {
            // This error is logged only for missing slots or an empty id; an id that matches no
            // slot returns silently.
            Log.e("hippo_sdk", "HippoAdSdk loadBannerAds sAds is null!");
        }
    }

    /**
     * Computes a banner size on the UI thread and hands it to loadBanner. loadBanner repeats the
     * slot search and posts again, so the adapter load runs one UI-thread turn later, and
     * hp_sdk_ad_toload is sent from inside this runnable.
     */
    public static void loadBannerWithSize(final String adUnitId) {
        if (adSlots != null && !TextUtils.isEmpty(adUnitId)) {
            for (int i = 0; i < adSlots.size(); i++) {
                AdsInfo slot = adSlots.get(i);
                if (adUnitId.equals(slot.getAdUnitId()) && slot.isEnable()) {
                    List<AdsInfo.AdBean> platformConfigs = slot.getAdUnits();
                    for (int j = 0; j < platformConfigs.size(); j++) {
                        final AdsInfo.AdBean bean = platformConfigs.get(j);
                        if (bean.isEnable() && appContext instanceof Activity) {
                            ((Activity) appContext).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (adPlatforms != null && adPlatforms.get(bean.getPlatformType()) != null) {
                                        ExpressSizeCalculator sizeCalculator = new ExpressSizeCalculator();
                                        int defaultW = 640;
                                        int defaultH = 57;
                                        int width;
                                        int height;
                                        // Width comes from measuring appContext on API 23 and
                                        // above, otherwise 640; height is the entry's configured
                                        // height when positive, otherwise 57. For example, an
                                        // entry with height 0 on API 21 gives 640 x 57.
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                            sizeCalculator.measure(appContext);
                                            width = sizeCalculator.getWidth();
                                        } else {
                                            width = defaultW;
                                        }
                                        if (bean.getHeight() > 0) {
                                            height = bean.getHeight();
                                        } else {
                                            height = defaultH;
                                        }
                                        AdLog.info("width: " + width + "  height: " + height);
                                        loadBanner(adUnitId, width, height);
                                    }
                                }
                            });
                            return;
                        }
                    }
                }
            }
        } else {
            Log.e("hippo_sdk", "HippoAdSdk loadBannerAds sAds is null!");
        }
    }

    /**
     * Uses the same lookup and single UI-thread post as loadBanner but calls the adapter's
     * loadNativeAd, sends no event and passes width and height through unchanged.
     */
    public static void setNativeExpressPosition(final String adUnitId, final int width, final int height) {
        if (adSlots != null && !TextUtils.isEmpty(adUnitId)) {
            for (int i = 0; i < adSlots.size(); i++) {
                AdsInfo slot = adSlots.get(i);
                if (adUnitId.equals(slot.getAdUnitId()) && slot.isEnable()) {
                    List<AdsInfo.AdBean> platformConfigs = slot.getAdUnits();
                    for (int j = 0; j < platformConfigs.size(); j++) {
                        final AdsInfo.AdBean bean = platformConfigs.get(j);
                        if (bean.isEnable() && appContext instanceof Activity) {
                            ((Activity) appContext).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (adPlatforms != null && adPlatforms.get(bean.getPlatformType()) != null) {
                                        adPlatforms.get(bean.getPlatformType()).loadNativeAd(adUnitId, bean.getPlatformAdUnitId(), width, height, callback);
                                    }
                                }
                            });
                            return;
                        }
                    }
                }
            }
        } else {
            Log.e("hippo_sdk", "HippoAdSdk setNativeExpressPosition sAds is null!");
        }
    }

    /**
     * Unlike the load calls, this ignores the slot's enable flag, needs no Activity appContext and
     * runs on the caller's thread. It tries entries in order until one is enabled and has an
     * adapter, so it can fall back past an unregistered platform.
     */
    public static void showBanner(Activity activity, String adUnitId, BannerPosition position) {
        Map<String, String> map = new HashMap<>();
        map.put("adType", "banner");
        map.put("hippoAdId", adUnitId);
        ModuleDispatcher.dispatchEvent(appContext, "hp_sdk_ad_toshow", map);

        if (adSlots != null && !TextUtils.isEmpty(adUnitId)) {
            for (int i = 0; i < adSlots.size(); i++) {
                AdsInfo slot = adSlots.get(i);
                if (adUnitId.equals(slot.getAdUnitId())) {
                    List<AdsInfo.AdBean> platformConfigs = slot.getAdUnits();
                    for (int j = 0; j < platformConfigs.size(); j++) {
                        AdsInfo.AdBean bean = platformConfigs.get(j);
                        if (bean.isEnable() && adPlatforms != null && adPlatforms.get(bean.getPlatformType()) != null) {
                            // Recorded before showing so destroyBanner knows which adapter to
                            // release; a later show on another platform overwrites it.
                            bannerPlatformKey = bean.getPlatformType();
                            adPlatforms.get(bean.getPlatformType()).showBanner(activity, adUnitId, bean.getPlatformAdUnitId(), position, callback);
                            return;
                        }
                    }
                }
            }
        } else {
            Log.e("hippo_sdk", "HippoAdSdk showBannerAds sAds is null!");
        }
    }

    /**
     * Releases the adapter that last showed a banner, and does nothing before the first show. The
     * key is not cleared, so calling again releases the same adapter again.
     */
    public static void destroyBanner() {
        if (adPlatforms != null && bannerPlatformKey != null && adPlatforms.get(bannerPlatformKey) != null) {
            adPlatforms.get(bannerPlatformKey).release();
        }
    }

    /**
     * Follows loadBanner's pattern (event, first enabled entry of an enabled slot, UI-thread post
     * with no fallback) and passes adStyle through to loadNativeExpressAd.
     */
    public static void loadNativeExpress(final String adUnitId, int width, int height, AdStyle adStyle) {
        Map<String, String> map = new HashMap<>();
        map.put("adType", "nativeExpress");
        map.put("hippoAdId", adUnitId);
        ModuleDispatcher.dispatchEvent(appContext, "hp_sdk_ad_toload", map);
        if (adSlots != null && !TextUtils.isEmpty(adUnitId)) {
            for (int i = 0; i < adSlots.size(); i++) {
                AdsInfo slot = adSlots.get(i);
                if (adUnitId.equals(slot.getAdUnitId()) && slot.isEnable()) {
                    List<AdsInfo.AdBean> platformConfigs = slot.getAdUnits();
                    for (int j = 0; j < platformConfigs.size(); j++) {
                        final AdsInfo.AdBean bean = platformConfigs.get(j);
                        if (bean.isEnable() && appContext instanceof Activity) {
                            ((Activity) appContext).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (adPlatforms != null && adPlatforms.get(bean.getPlatformType()) != null) {
                                        adPlatforms.get(bean.getPlatformType()).loadNativeExpressAd(adUnitId, bean.getPlatformAdUnitId(), width, height, adStyle, callback);
                                    }
                                }
                            });
                            return;
                        }
                    }
                }
            }
        } else {
            Log.e("hippo_sdk", "HippoAdSdk loadNativeExpressAds sAds is null!");
        }
    }

    /**
     * Shows through the first enabled entry that has an adapter, without checking the slot's
     * enable flag or readiness, and records its platform for destroyNativeExpress.
     */
    public static void showNativeExpress(String adUnitId, Activity activity) {
        Map<String, String> map = new HashMap<>();
        map.put("adType", "nativeExpress");
        map.put("hippoAdId", adUnitId);
        ModuleDispatcher.dispatchEvent(appContext, "hp_sdk_ad_toshow", map);
        if (adSlots != null && !TextUtils.isEmpty(adUnitId)) {
            for (int i = 0; i < adSlots.size(); i++) {
                AdsInfo slot = adSlots.get(i);
                if (adUnitId.equals(slot.getAdUnitId())) {
                    List<AdsInfo.AdBean> platformConfigs = slot.getAdUnits();
                    for (int j = 0; j < platformConfigs.size(); j++) {
                        AdsInfo.AdBean bean = platformConfigs.get(j);
                        if (bean.isEnable() && adPlatforms != null && adPlatforms.get(bean.getPlatformType()) != null) {
                            nativeExpressPlatformKey = bean.getPlatformType();
                            adPlatforms.get(bean.getPlatformType()).showNativeExpressAd(activity, adUnitId, bean.getPlatformAdUnitId(), callback);
                            return;
                        }
                    }
                }
            }
        } else {
            Log.e("hippo_sdk", "HippoAdSdk showNativeExpressAds sAds is null!");
        }
    }

    public static void destroyNativeExpress() {

        if (adPlatforms != null && nativeExpressPlatformKey != null && adPlatforms.get(nativeExpressPlatformKey) != null) {
            // A platform's pause is its native express hide (release is its banner's): it acts on
            // the platform that last showed a native express ad, and nothing is done if none has.
            adPlatforms.get(nativeExpressPlatformKey).pause();
        }

    }


    /**
     * Platform types of the last shown banner and native express ad. Both are null until the first
     * show and are never reset.
     */
    private static String bannerPlatformKey;
    private static String nativeExpressPlatformKey;

    /**
     * Loads on the caller's thread through every enabled entry with an adapter, in every enabled
     * slot with this id. Several platforms can therefore preload the same slot, and
     * showInterstitial later picks one of them.
     */
    public static void loadInterstitial(final String adUnitId) {
        Map<String, String> map = new HashMap<>();
        map.put("adType", "interstitial");
        map.put("hippoAdId", adUnitId);
        ModuleDispatcher.dispatchEvent(appContext, "hp_sdk_ad_toload", map);
        if (adSlots != null && !TextUtils.isEmpty(adUnitId)) {
            for (int i = 0; i < adSlots.size(); i++) {
                AdsInfo slot = adSlots.get(i);
                if (adUnitId.equals(slot.getAdUnitId()) && slot.isEnable()) {
                    List<AdsInfo.AdBean> platformConfigs = slot.getAdUnits();
                    for (int j = 0; j < platformConfigs.size(); j++) {
                        final AdsInfo.AdBean bean = platformConfigs.get(j);
                        if (!bean.isEnable())
                            continue;
                        if (adPlatforms != null && adPlatforms.get(bean.getPlatformType()) != null) {
                            adPlatforms.get(bean.getPlatformType()).loadInterstitial(adUnitId, bean.getPlatformAdUnitId(), callback);
                        }
                    }
                }
            }
        } else {
            Log.e("hippo_sdk", "HippoAdSdk loadInterstitialAds sAds is null!");
        }
    }

    /**
     * Shows through the first entry whose platform has an adapter. Neither the entry's enable flag
     * nor isAdReady is checked, so an entry early in the list is used even when only a later
     * platform has loaded.
     */
    public static void showInterstitial(String adUnitId, Activity activity) {
        Map<String, String> map = new HashMap<>();
        map.put("adType", "interstitial");
        map.put("hippoAdId", adUnitId);
        ModuleDispatcher.dispatchEvent(appContext, "hp_sdk_ad_toshow", map);

        if (adSlots != null && !TextUtils.isEmpty(adUnitId)) {
            for (int i = 0; i < adSlots.size(); i++) {
                AdsInfo slot = adSlots.get(i);
                if (adUnitId.equals(slot.getAdUnitId())) {
                    List<AdsInfo.AdBean> platformConfigs = slot.getAdUnits();
                    for (int j = 0; j < platformConfigs.size(); j++) {
                        AdsInfo.AdBean bean = platformConfigs.get(j);
                        if (adPlatforms != null && adPlatforms.get(bean.getPlatformType()) != null) {
                            adPlatforms.get(bean.getPlatformType()).showInterstitial(activity, adUnitId, bean.getPlatformAdUnitId(), callback);
                            return;
                        }
                    }
                }
            }
        } else {
            Log.e("hippo_sdk", "HippoAdSdk showInterstitialAds sAds is null!");
        }
    }


    /**
     * Like loadInterstitial, this requests a video from every enabled entry that has an adapter,
     * not just the first.
     */
    public static void loadRewardVideo(final String adUnitId) {
        Map<String, String> map = new HashMap<>();
        map.put("adType", "rewardVideo");
        map.put("hippoAdId", adUnitId);
        ModuleDispatcher.dispatchEvent(appContext, "hp_sdk_ad_toload", map);
        if (adSlots != null && !TextUtils.isEmpty(adUnitId)) {
            for (int i = 0; i < adSlots.size(); i++) {
                AdsInfo slot = adSlots.get(i);
                if (adUnitId.equals(slot.getAdUnitId()) && slot.isEnable()) {
                    List<AdsInfo.AdBean> platformConfigs = slot.getAdUnits();
                    for (int j = 0; j < platformConfigs.size(); j++) {
                        final AdsInfo.AdBean bean = platformConfigs.get(j);
                        if (bean.isEnable() && adPlatforms != null && adPlatforms.get(bean.getPlatformType()) != null) {
                            adPlatforms.get(bean.getPlatformType()).loadRewardVideo(adUnitId, bean.getPlatformAdUnitId(), callback);
                        }
                    }
                }
            }
        } else {
            Log.e("hippo_sdk", "HippoAdSdk loadRewardVideoAds sAds is null!");
        }
    }

    /**
     * Shows through the first entry whose adapter reports isAdReady for its platform unit id,
     * regardless of the entry's enable flag. If no entry is ready, no adapter is called and the
     * callback hears nothing from this call.
     */
    public static void showRewardVideo(String adUnitId, Activity activity) {
        Map<String, String> map = new HashMap<>();
        map.put("adType", "rewardVideo");
        map.put("hippoAdId", adUnitId);
        ModuleDispatcher.dispatchEvent(appContext, "hp_sdk_ad_toshow", map);

        if (adSlots != null && !TextUtils.isEmpty(adUnitId)) {
            for (int i = 0; i < adSlots.size(); i++) {
                AdsInfo slot = adSlots.get(i);
                if (adUnitId.equals(slot.getAdUnitId())) {
                    List<AdsInfo.AdBean> platformConfigs = slot.getAdUnits();
                    for (int j = 0; j < platformConfigs.size(); j++) {
                        AdsInfo.AdBean bean = platformConfigs.get(j);
                        if (adPlatforms != null && adPlatforms.get(bean.getPlatformType()) != null
                                && adPlatforms.get(bean.getPlatformType()).isAdReady(bean.getPlatformAdUnitId())) {
                            AdLog.debug("HippoAdSdk showRewardVideoAds");
                            adPlatforms.get(bean.getPlatformType()).showRewardVideo(activity, adUnitId, bean.getPlatformAdUnitId(), callback);
                            return;
                        }
                    }
                }
            }
        } else {
            Log.e("hippo_sdk", "HippoAdSdk showRewardVideoAds sAds is null!");
        }
    }

    /**
     * Loads through every enabled entry that has an adapter, as loadRewardVideo does.
     */
    public static void loadFullScreenVideo(final String adUnitId) {
        Map<String, String> map = new HashMap<>();
        map.put("adType", "fullScreenVideo");
        map.put("hippoAdId", adUnitId);
        ModuleDispatcher.dispatchEvent(appContext, "hp_sdk_ad_toload", map);

        if (adSlots != null && !TextUtils.isEmpty(adUnitId)) {
            for (int i = 0; i < adSlots.size(); i++) {
                AdsInfo slot = adSlots.get(i);
                if (adUnitId.equals(slot.getAdUnitId()) && slot.isEnable()) {
                    List<AdsInfo.AdBean> platformConfigs = slot.getAdUnits();
                    for (int j = 0; j < platformConfigs.size(); j++) {
                        final AdsInfo.AdBean bean = platformConfigs.get(j);
                        if (bean.isEnable() && adPlatforms != null && adPlatforms.get(bean.getPlatformType()) != null) {
                            adPlatforms.get(bean.getPlatformType()).loadFullScreenVideo(adUnitId, bean.getPlatformAdUnitId(), callback);
                        }
                    }
                }
            }
        } else {
            Log.e("hippo_sdk", "HippoAdSdk loadFullScreenVideoAds sAds is null!");
        }
    }

    /**
     * Chooses the platform by readiness, as showRewardVideo does: for entries [bytedance not
     * ready, kuaishou ready], the ad shows through kuaishou.
     */
    public static void showFullScreenVideo(String adUnitId, Activity activity) {
        Map<String, String> map = new HashMap<>();
        map.put("adType", "fullScreenVideo");
        map.put("hippoAdId", adUnitId);
        ModuleDispatcher.dispatchEvent(appContext, "hp_sdk_ad_toshow", map);

        if (adSlots != null && !TextUtils.isEmpty(adUnitId)) {
            for (int i = 0; i < adSlots.size(); i++) {
                AdsInfo slot = adSlots.get(i);
                if (adUnitId.equals(slot.getAdUnitId())) {
                    List<AdsInfo.AdBean> platformConfigs = slot.getAdUnits();
                    for (int j = 0; j < platformConfigs.size(); j++) {
                        AdsInfo.AdBean bean = platformConfigs.get(j);
                        if (adPlatforms != null && adPlatforms.get(bean.getPlatformType()) != null
                                && adPlatforms.get(bean.getPlatformType()).isAdReady(bean.getPlatformAdUnitId())) {
                            adPlatforms.get(bean.getPlatformType()).showFullScreenVideo(activity, adUnitId, bean.getPlatformAdUnitId(), callback);
                            return;
                        }
                    }
                }
            }
        } else {
            Log.e("hippo_sdk", "HippoAdSdk showFullScreenVideoAds sAds is null!");
        }
    }

    /**
     * Every enabled entry with an adapter starts a splash load on the caller's thread, using that
     * entry's configured timeout.
     */
    public static void loadSplash(final String adUnitId) {
        Map<String, String> map = new HashMap<>();
        map.put("adType", "splash");
        map.put("hippoAdId", adUnitId);
        ModuleDispatcher.dispatchEvent(appContext, "hp_sdk_ad_toload", map);
        if (adSlots != null && !TextUtils.isEmpty(adUnitId)) {
            for (int i = 0; i < adSlots.size(); i++) {
                AdsInfo slot = adSlots.get(i);
                if (adUnitId.equals(slot.getAdUnitId()) && slot.isEnable()) {
                    List<AdsInfo.AdBean> platformConfigs = slot.getAdUnits();
                    for (int j = 0; j < platformConfigs.size(); j++) {
                        final AdsInfo.AdBean bean = platformConfigs.get(j);
                        if (bean.isEnable() && adPlatforms != null && adPlatforms.get(bean.getPlatformType()) != null) {
                            adPlatforms.get(bean.getPlatformType()).loadSplashAd(adUnitId, bean.getPlatformAdUnitId(), bean.getTimeout(), callback);
                        }
                    }
                }
            }
        } else {
            Log.e("hippo_sdk", "HippoAdSdk loadSplashAds sAds is null!");
        }
    }

    /**
     * Returns true when any entry of any slot with this id, enabled or not, has an adapter
     * reporting isAdReady. Each call sends one hp_sdk_ad_check event with the result, including
     * calls with missing slots or an empty id.
     */
    public static boolean isLoaded(String adUnitId) {
        if (adSlots != null && !TextUtils.isEmpty(adUnitId)) {
            for (int i = 0; i < adSlots.size(); i++) {
                AdsInfo slot = adSlots.get(i);
                if (adUnitId.equals(slot.getAdUnitId())) {
                    List<AdsInfo.AdBean> platformConfigs = slot.getAdUnits();
                    for (int j = 0; j < platformConfigs.size(); j++) {
                        AdsInfo.AdBean bean = platformConfigs.get(j);
                        if (adPlatforms != null && adPlatforms.get(bean.getPlatformType()) != null
                                && adPlatforms.get(bean.getPlatformType()).isAdReady(bean.getPlatformAdUnitId())) {
                            reportAdCheck(adUnitId, "true");
                            AdLog.verbose("HippoAdSdk isLoaded: true");
                            return true;
                        }
                    }
                }
            }
        } else {
            Log.e("hippo_sdk", "HippoAdSdk isLoaded sAds is null!");
        }
        reportAdCheck(adUnitId, "false");
        return false;
    }

    /**
     * The result is sent as the string "true" or "false" because event maps hold only strings.
     */
    private static void reportAdCheck(String adUnitId, String isLoaded) {
        Map<String, String> map = new HashMap<>();
        map.put("hippoAdId", adUnitId);
        map.put("isLoaded", isLoaded);
        ModuleDispatcher.dispatchEvent(appContext, "hp_sdk_ad_check", map);
    }


    /**
     * Lifecycle passthrough: pause maps to ModuleDispatcher's destroy step, and onAppResume maps
     * resume to its init step. Both use the Context given here rather than the one saved by init.
     */
    public static void onAppPause(Context context) {
        ModuleDispatcher.dispatchDestroy(context);
        AdLog.debug("HippoAdSdk onAppPause");
    }

    public static void onAppResume(Context context) {
        ModuleDispatcher.dispatchInit(context);
        AdLog.debug("HippoAdSdk onAppResume");
    }

    //开启日志
    public static void enableDebugLog() {
        // Turns on AdLog output. Call it before init, because initAnalyticsPlatform reads this
        // flag once to decide whether to open the remote analytics debug log.
        AdLog.enabled = true;
    }

    /**
     * Stores the parsed ad slots, platform list and game list, then creates adapters on the
     * Activity's UI thread. Both failure paths set FAILURE and notify the latest init listener:
     * 501 for an unparsable config, 502 for a non-Activity context.
     */
    private static void loadConfig(Context context, String json, AdInitListener adInitListener) {
        AndroidAdsConfig config = ConfigLoader.parseConfig(json);
        if (config == null) {
            Log.e("hippo_sdk", "jsonConfig is null !");
            state = InitStatus.FAILURE;
            if (initListener != null) {
                initListener.onInitFailure(501, "jsonConfig is null");
            }
            return;
        }

        AdLog.info("hippo_sdk_jsonConfig_version:" + ConfigLoader.configVersion);
        AdLog.debug("Hippo config parse sucess!");
        // Slots are stored before the adapters exist, so ad calls made between here and the posted
        // runnable find slots but no adapters and load nothing.
        adSlots = config.getAds();
        adPlatformConfigs = config.getPlatform();
        gameConfigs = config.getGames();
        if (context instanceof Activity) {
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    initAdsPlatform(context);
                    initGamePlatform(context);
                    // SUCCESS and onInitSuccess come after adapter and game creation on the UI
                    // thread. The listener is therefore called on that thread, after every enabled
                    // adapter's initSdk has returned.
                    state = InitStatus.SUCCESS;
                    if (initListener != null) {
                        initListener.onInitSuccess();
                    }
                }
            });
        } else {
            // With a non-Activity context, the slots and platform lists stay stored but no adapter
            // is created, so later ad calls only send their events.
            Log.e("hippo_sdk", "HippoAdSdk init failed: Context is not Activity");
            state = InitStatus.FAILURE;
            if (initListener != null) {
                initListener.onInitFailure(502, "Context is not Activity");
            }
        }
    }
}
