/*
 * Turns the remote or bundled JSON configuration into an AndroidAdsConfig. fetchConfig posts app
 * and package details and hands the raw text to a ConfigCallback, falling back to a bundled asset
 * when the post fails; the caller then passes that text to parseConfig. parseConfig runs four
 * independent parsers over the same string, and each one re-reads the Android section through
 * getAndroidConfig, so each section succeeds or fails on its own. The static configVersion is
 * shared state, rewritten as a side effect of every parse.
 */
package com.b.a.config;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;
import android.util.Log;

import com.b.a.callback.ConfigCallback;
import com.b.a.model.AdPlatformInfo;
import com.b.a.model.AdsInfo;
import com.b.a.model.AnalyticPlatformInfo;
import com.b.a.model.AndroidAdsConfig;
import com.b.a.model.GameInfo;
import com.b.a.net.JsonCallback;
import com.b.a.net.JsonPoster;
import com.sydedex.ads.util.AdLog;
import com.sydedex.ads.util.JsonUtil;
import com.sydedex.ads.util.PackageUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 广告配置加载
 */
public class ConfigLoader {
    /**
     * Holds the top-level version of the last parsed config. It starts at 1.0, is overwritten by
     * getAndroidConfig on every parser call, and becomes an empty string when the JSON has no
     * version key.
     */
    public static String configVersion = "1.0";

    /**
     * Where fetchConfig posts its request; a setting, so runs and tests can point it elsewhere.
     */
    public static String configUrl = "https://sdk.nimbus.example/api/v2/getConfig";

    /**
     * Returns null only for null or empty input. Otherwise it always returns a config whose four
     * lists are non-null but possibly empty, because every parser returns its list even after
     * catching an error.
     */
    public static AndroidAdsConfig parseConfig(String json) {
        AdLog.info("nimbus-sdk config:" + json);
        if (TextUtils.isEmpty(json)) {
            Log.e("nimbus_sdk", "NimbusAdSdk init failed: no get json config!");
            return null;
        }

        // Each call parses the JSON again from scratch. A bad section, say a games entry that is
        // not an object, empties or truncates only that list, while ads and platforms still load.
        List<AdPlatformInfo> platformInfoList = parsePlatforms(json);
        List<AdsInfo> adsInfoList = parseAds(json);
        List<AnalyticPlatformInfo> analyticPlatformInfoList = parseAnalytics(json);
        List<GameInfo> gameInfoList = parseGames(json);

        AndroidAdsConfig androidAdsConfig = new AndroidAdsConfig();
        androidAdsConfig.setAds(adsInfoList);
        androidAdsConfig.setAnalytics(analyticPlatformInfoList);
        androidAdsConfig.setPlatform(platformInfoList);
        androidAdsConfig.setGames(gameInfoList);

        return androidAdsConfig;
    }

    /**
     * Reads a config bundled in the app assets; fetchConfig's error path checks the result for
     * emptiness.
     */
    public static String readLocalConfig(Context context) {
        Log.v("nimbus_sdk", "nimbus_json_config get form local !");
        return JsonUtil.readAssetToString("hippo-ads-config.json", context);
    }

    /**
     * Exactly one callback method runs per JsonPoster reply: onConfigLoaded with the network text,
     * onConfigLoaded with the local asset after a network error, or onConfigFailed when both fail.
     * The text is handed on unparsed.
     */
    public static void fetchConfig(final Context context, final ConfigCallback callback) {
        PackageInfo pkgInfo = PackageUtils.getPackageInfo(context);
        // ConcurrentHashMap rejects null values, so a null versionName from the package info would
        // throw before any request is sent.
        Map<String, Object> args = new ConcurrentHashMap<>();
        args.put("type", "ad");
        args.put("pkg_name", pkgInfo.packageName);
        args.put("ver_code", pkgInfo.versionCode);
        args.put("ver_name", pkgInfo.versionName);
        args.put("sdk_ver_code", 30);
        args.put("sdk_ver_name", "1.3.0");
        args.put("os", "android");
        JsonPoster.post(configUrl, args, new JsonCallback() {
            @Override
            public void onSuccess(String json) {
                Log.v("nimbus_sdk", "nimbus_json_config get form network !");
                callback.onConfigLoaded(json);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                AdLog.error("AdsModel getJsonConfigFromNetwork failure, will getJsonConfigFromLocal ! errorCode:" + errorCode + ", errorMessage:" + errorMessage);
                // On a network error the bundled asset is tried. If it is empty, the network error
                // code and message, not an asset error, go to the caller.
                String config = readLocalConfig(context);
                if (TextUtils.isEmpty(config)) {
                    callback.onConfigFailed(errorCode, errorMessage);
                } else {
                    callback.onConfigLoaded(config);
                }
            }
        });

    }

    /**
     * Builds GameInfo objects from android.games. Missing string keys become empty strings and a
     * missing enable becomes false, following the org.json opt defaults. Any exception, such as an
     * entry that is not an object, stops the loop and returns the games parsed so far.
     */
    private static List<GameInfo> parseGames(String json) {
        List<GameInfo> gameInfoList = new ArrayList<>();
        try {
            JSONObject androidConfig = getAndroidConfig(json);
            JSONArray jsonArrayGames = androidConfig.optJSONArray("games");
            // A missing or empty array is a normal case: it logs a warning and yields an empty
            // list rather than null.
            if (jsonArrayGames == null || jsonArrayGames.length() < 1) {
                AdLog.warn("json config games is empty");
                return gameInfoList;
            }

            for (int j = 0; j < jsonArrayGames.length(); j++) {
                GameInfo game = new GameInfo();

                JSONObject jsonObject = jsonArrayGames.optJSONObject(j);
                String platformtype = jsonObject.optString("platformType");
                String appId = jsonObject.optString("appId");
                String shareAppId = jsonObject.optString("shareAppId");
                String adAppId = jsonObject.optString("adAppId");
                boolean enable = jsonObject.optBoolean("enable");

                game.setPlatformType(platformtype);
                game.setAppId(appId);
                game.setShareAppId(shareAppId);
                game.setAdAppId(adAppId);
                game.setEnable(enable);
                gameInfoList.add(game);
            }
        } catch (Exception e) {
            Log.e("nimbus_sdk", "getGameInfo error:" + e.getMessage());
        }
        return gameInfoList;
    }

    /**
     * Follows the same pattern as parseGames, but reads android.analytics. The JSON key appName
     * fills the appName field through the local name, and scheduleType and scheduleValue are kept
     * as raw strings.
     */
    private static List<AnalyticPlatformInfo> parseAnalytics(String json) {
        List<AnalyticPlatformInfo> analyticsList = new ArrayList<AnalyticPlatformInfo>();
        try {
            JSONObject androidConfig = getAndroidConfig(json);
            JSONArray jsonArrayAnalytics = androidConfig.optJSONArray("analytics");
            if (jsonArrayAnalytics == null || jsonArrayAnalytics.length() < 1) {
                AdLog.warn("json config analytics is empty");
                return analyticsList;
            }

            for (int j = 0; j < jsonArrayAnalytics.length(); j++) {
                AnalyticPlatformInfo analytic = new AnalyticPlatformInfo();

                JSONObject jsonObject = jsonArrayAnalytics.optJSONObject(j);
                String platformType = jsonObject.optString("platformType");
                String appId = jsonObject.optString("appId");
                String name = jsonObject.optString("appName");
                String appSecret = jsonObject.optString("appSecret");
                String appKey = jsonObject.optString("appKey");
                String channel = jsonObject.optString("channel");
                boolean enable = jsonObject.optBoolean("enable");
                String scheduleType = jsonObject.optString("scheduleType");
                String scheduleValue = jsonObject.optString("scheduleValue");
                analytic.setAppId(appId);
                analytic.setAppName(name);
                analytic.setAppSecret(appSecret);
                analytic.setAppKey(appKey);
                analytic.setPlatformType(platformType);
                analytic.setScheduleType(scheduleType);
                analytic.setScheduleValue(scheduleValue);
                analytic.setChannel(channel);
                analytic.setEnable(enable);
                analyticsList.add(analytic);
            }
        } catch (Exception e) {
            // Parse errors are logged and swallowed, so callers get whatever entries were added
            // before the failure.
            Log.e("nimbus_sdk", "NimbusAdSdk init parse Analytic json failed:" + e.getMessage());
            e.printStackTrace();
        }
        return analyticsList;
    }

    /**
     * Builds AdsInfo slots from android.ads, each with its list of per-platform AdBean units. An
     * error in any slot or unit also aborts the outer loop. With three slots where the second
     * lacks adUnits, the result holds only the first.
     */
    private static List<AdsInfo> parseAds(String json) {
        List<AdsInfo> adsInfos = new ArrayList<>();
        try {
            JSONObject androidConfig = getAndroidConfig(json);
            JSONArray jsonArrayAds = androidConfig.optJSONArray("ads");
            if (jsonArrayAds == null || jsonArrayAds.length() < 1) {
                AdLog.warn("json config ads is empty");
                return adsInfos;
            }
            for (int i = 0; i < jsonArrayAds.length(); i++) {
                AdsInfo ads = new AdsInfo();
                JSONObject jsonObject = jsonArrayAds.optJSONObject(i);
                String adUnitId = jsonObject.optString("adUnitId");
                String adType = jsonObject.optString("adType");
                // optJSONArray returns null when adUnits is absent, and the length call below then
                // throws into the catch block.
                JSONArray jsonArrayAdUnits = jsonObject.optJSONArray("adUnits");
                boolean enable = jsonObject.optBoolean("enable");
                List<AdsInfo.AdBean> adBeans = new ArrayList<>();
                for (int j = 0; j < jsonArrayAdUnits.length(); j++) {
                    AdsInfo.AdBean adBean = new AdsInfo.AdBean();
                    JSONObject jsonAdBean = jsonArrayAdUnits.optJSONObject(j);
                    String platformType = jsonAdBean.optString("platformType");
                    String platformAdUnitId = jsonAdBean.optString("platformAdUnitId");
                    boolean adBeanEnable = jsonAdBean.optBoolean("enable");
                    // height and timeout default to 0 when they are absent or not numeric.
                    int height = jsonAdBean.optInt("height");
                    int timeout = jsonAdBean.optInt("timeout");
                    adBean.setHeight(height);
                    adBean.setTimeout(timeout);
                    adBean.setEnable(adBeanEnable);
                    adBean.setPlatformAdUnitId(platformAdUnitId);
                    adBean.setPlatformType(platformType);
                    adBeans.add(adBean);
                }
                // A slot is added only after all its units parse, so a slot is never stored with a
                // partial unit list.
                ads.setAdUnits(adBeans);
                ads.setAdType(adType);
                ads.setAdUnitId(adUnitId);
                ads.setEnable(enable);
                adsInfos.add(ads);
            }
        } catch (Exception e) {
            Log.e("nimbus_sdk", "NimbusAdSdk init parse Ads json failed:" + e.getMessage());
            e.printStackTrace();
        }

        return adsInfos;
    }

    /**
     * Builds AdPlatformInfo objects from android.platform. Unlike the other parsers, it does not
     * treat a non-object entry as an error. Such an entry still adds an AdPlatformInfo with null
     * strings and enable false, so on success the list size matches the array length.
     */
    private static List<AdPlatformInfo> parsePlatforms(String json) {
        List<AdPlatformInfo> platformInfos = new ArrayList<>();
        try {
            JSONObject androidConfig = getAndroidConfig(json);
            JSONArray jsonArrayPlatforms = androidConfig.optJSONArray("platform");
            if (jsonArrayPlatforms == null || jsonArrayPlatforms.length() < 1) {
                AdLog.warn("json config platform is empty");
                return platformInfos;
            }
            for (int j = 0; j < jsonArrayPlatforms.length(); j++) {
                AdPlatformInfo platformInfo = new AdPlatformInfo();
                JSONObject jsonObjectPlatform = jsonArrayPlatforms.optJSONObject(j);
                if (null != jsonObjectPlatform) {
                    String platformType = jsonObjectPlatform.optString("platformType");
                    String appId = jsonObjectPlatform.optString("appId");
                    String secret = jsonObjectPlatform.optString("secret");
                    String appName = jsonObjectPlatform.optString("appName");
                    boolean enable = jsonObjectPlatform.optBoolean("enable");
                    platformInfo.setPlatformType(platformType);
                    platformInfo.setAppId(appId);
                    platformInfo.setSecret(secret);
                    platformInfo.setAppName(appName);
                    platformInfo.setEnable(enable);
                }
                platformInfos.add(platformInfo);
            }
        } catch (Exception e) {
            Log.e("nimbus_sdk", "NimbusAdSdk init parse Ads platform json failed:" + e.getMessage());
            e.printStackTrace();
        }
        return platformInfos;
    }

    /**
     * Shared by all four parsers. Invalid JSON throws JSONException. A missing systems object
     * makes the next lookup throw NullPointerException. A missing android object returns null,
     * which the caller's first lookup turns into a NullPointerException. Each case lands in the
     * caller's catch and yields an empty list.
     */
    private static JSONObject getAndroidConfig(String json) throws JSONException {
        JSONObject jsonObject = new JSONObject(json);
        JSONObject jsonObjectSystems = jsonObject.optJSONObject("systems");
        // Set before the systems lookup, so configVersion changes even when the Android section
        // turns out to be missing.
        configVersion = jsonObject.optString("version");
        JSONObject androidConfig = jsonObjectSystems.optJSONObject("android");
        return androidConfig;
    }
}
