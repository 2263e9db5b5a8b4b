/*
 * Bridges a Cocos2d-x game's script layer to an ad SDK, so that script code can initialise it,
 * load, show and hide several ad formats, and receive the results. setContext must be called
 * first: it stores the activity that every other static method uses, and it starts initialisation
 * once the phone-state permission is held. SDK calls that need the main thread are posted with
 * runOnUiThread. SDK results come back through HippoAdsListener and registerSdkInitCallBack. Each
 * result is turned into a call on the script object HippoAdSDKProxy and evaluated on the GL
 * thread.
 */
package org.cocos2dx.javascript;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import com.b.a.callback.AdInitListener;
import com.b.a.core.HippoAdSdk;
import com.b.a.model.BannerPosition;
import com.sydedex.ads.style.AdStyle;
import com.sydedex.ads.util.AdLog;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class HippoAdManager {

    /**
     * Set to true by the first initHippoSDK call and never reset; the SDK itself is only
     * initialised by calls made while it is already true.
     */
    private static boolean isInitSuccess = false;
    /**
     * Shared by every method and the listener; it is assigned only in setContext, so any call made
     * before that finds it null.
     */
    private static Cocos2dxActivity sMainActivity;
    /**
     * Request code passed to requestPermissions so the permission result can be matched to this
     * request.
     */
    public static final int READ_PHONE_STATE = 10010;

    public static void hideBannerAds(String hippoAdId) {
        sMainActivity.runOnUiThread(new Runnable() { // 要隐藏横幅广告就要给主线程
            @Override
            public void run() {
                HippoAdSdk.destroyBanner();
            }
        });
    }

    public static void hideNativeExpressAd(String hippoAdId) {
        sMainActivity.runOnUiThread(new Runnable() { // 要隐藏原生模板广告就要给主线程
            @Override
            public void run() {
                HippoAdSdk.destroyNativeExpress();
            }
        });
    }

    /**
     * Reports the outcome once, through registerSdkInitCallBack with true or false. The SDK
     * answers onInitSuccess or onInitFailure from its own callback.
     */
    public static void initHippoSDK() {
        Log.e("android_test_logS", "调用initHippoSDK");
        if (!isInitSuccess) {
            isInitSuccess = true;
        } else {
            if (sMainActivity != null) {
                sMainActivity.runOnUiThread(new Runnable() { // SDK初始化要在主线程
                    @Override
                    public void run() {
                        HippoAdSdk.init(sMainActivity, new AdInitListener() {

                            @Override
                            public void onInitSuccess() {
                                Log.e("android_test_logS", "initHippoSDK成功");
                                AdLog.debug("HippoAdManager hippoAdSDK init success.");
                                registerSdkInitCallBack(true);
                            }

                            @Override
                            public void onInitFailure(int code, String errorMsg) {
                                Log.e("android_test_logS", "initHippoSDK失败");
                                AdLog.debug("HippoAdManager hippoAdSDK init failure");
                                registerSdkInitCallBack(false);
                            }
                        });
                        // The ads listener is installed right after init is started, on the same
                        // UI-thread runnable, so it is in place before any load call that script
                        // code makes after onInit.
                        HippoAdSdk.setCallback(new HippoAdsListener());
                    }
                });
            } else {
                // Without an activity there is nothing to run the SDK on, so failure is reported
                // to the script side straight away, on the calling thread.
                Log.e("hippo_sdk", "HippoAdManager sMainActivity is null!");
                registerSdkInitCallBack(false);
            }
        }
    }

    /**
     * Asks the SDK twice, once for the log line and once for the returned value, so the two can
     * differ if the state changes in between.
     */
    public static boolean isLoaded(String hippoAdId) {
        Log.d("hippo_sdk", "isLoaded hippoAdId:" + hippoAdId + ", isLoaded:" + HippoAdSdk.isLoaded(hippoAdId));
        return HippoAdSdk.isLoaded(hippoAdId);
    }

    public static void loadAndShowSplashAd(String hippoAdId) {
        Log.d("hippo_sdk", "loadAndShowSplashAd hippoAdId:" + hippoAdId);

        sMainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                HippoAdSdk.loadSplash(hippoAdId);
            }
        });
    }

    public static void loadBanner(String hippoAdId) {
        Log.d("hippo_sdk", "loadBanner hippoAdId:" + hippoAdId);

        sMainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                HippoAdSdk.loadBannerWithSize(hippoAdId);
            }
        });

    }

    /**
     * Unlike the splash and banner loads, this is called directly on the caller's thread with no
     * UI-thread dispatch. The same holds for interstitial, native express and reward video loads.
     */
    public static void loadFullScreenVideo(String hippoAdId) {  //加载全屏视频广告
        Log.d("hippo_sdk", "loadFullScreenVideo hippoAdId:" + hippoAdId);
        HippoAdSdk.loadFullScreenVideo(hippoAdId);
    }

    public static void loadInterstitial(String hippoAdId) {
        Log.d("hippo_sdk", "loadInterstitial hippoAdId:" + hippoAdId);
        HippoAdSdk.loadInterstitial(hippoAdId);
    }

    public static void loadNativeExpressAd(String hippoAdId, int width, int height) {  //加载原生模板广告
        Log.d("hippo_sdk", "loadNativeExpressAd hippoAdId:" + hippoAdId);
        // Every native express ad gets the same style, a corner radius of 20. Width and height go
        // to the SDK unchanged.
        AdStyle style = new AdStyle();
        style.setRadius(20);
        HippoAdSdk.loadNativeExpress(hippoAdId, width, height, style);
    }

    public static void loadRewardVideo(String hippoAdId) {  //加载视频广告
        Log.d("hippo_sdk", "loadRewardVideo hippoAdId:" + hippoAdId);
        HippoAdSdk.loadRewardVideo(hippoAdId);
    }

    /**
     * Forward the host activity's lifecycle to the SDK; the caller decides when these run.
     */
    public static void onAppPause(Context context){
        HippoAdSdk.onAppPause(context);
    }

    public static void onAppResume(Context context){
        HippoAdSdk.onAppResume(context);
    }

    public static void openDebugLog() {
        HippoAdSdk.enableDebugLog();
    }

    /**
     * String.format renders the boolean as the text true or false, so a failed init evaluates
     * onInit(false) in the script.
     */
    private static void registerSdkInitCallBack(boolean isSuccess) {
        Log.d("hippo_sdk", "Hippo SDK 1初始化成功:" + isSuccess);
        final String  script = String.format("(window.HippoAdSDKProxy || require('HippoAdSDKProxy')).onInit(%s);", isSuccess);
        // Script callbacks must run on the GL thread where the JavaScript engine lives, not on the
        // UI thread that delivered the SDK result. Without an activity the caller is the script
        // itself, on that thread.
        if (sMainActivity == null) {
            Cocos2dxJavascriptJavaBridge.evalString(script);
            return;
        }
        sMainActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Log.e("android_test_logS", "初始化回调--");
                Cocos2dxJavascriptJavaBridge.evalString(script);
            }
        });
    }

    /**
     * Below Android 6.0 (API 23) permissions are granted at install, so true is returned at once.
     * On newer versions, if the permission is missing, a request is shown and false is returned
     * while the user decides.
     */
    private static boolean requestReadPhoneState(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int hasPermission = activity.checkSelfPermission(Manifest.permission.READ_PHONE_STATE);
            if (hasPermission == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                activity.requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, READ_PHONE_STATE);
                return false;
            }
        }
        return true;
    }

    public static void sendCustomEvent(String eventKey, String jsonMap) {
        HippoAdSdk.sendEvent(eventKey, jsonMap);
    }

    /**
     * Must be the first call into this class. When the permission request is still pending,
     * initHippoSDK is not called here.
     */
    public static void setContext(Cocos2dxActivity activity) {
        HippoAdManager.sMainActivity = activity;
        Log.d("hippo_sdk", "setContext success");
        if (requestReadPhoneState(activity)) {
            initHippoSDK();
        }
    }

    /**
     * Passed straight to the SDK on the calling thread.
     */
    public static void setNativeExpressPosition(final String hippoAdId, final int positionX, final int positionY) {
        Log.d("hippo_sdk", "setNativeExpressPosition hippoAdAd:" + hippoAdId);
        HippoAdSdk.setNativeExpressPosition(hippoAdId, positionX, positionY);
    }

    /**
     * The load state is checked on the calling thread before anything is posted. If the ad is not
     * loaded, nothing is shown and no callback reaches the script.
     */
    public static void showBannerAds(final String hippoAdId, final int position) {
        Log.d("hippo_sdk", "showBannerAds hippoAdId:" + hippoAdId + ", isLoaded:" + HippoAdSdk.isLoaded(hippoAdId));
        boolean isLoaded = HippoAdSdk.isLoaded(hippoAdId);
        if (isLoaded) {
            sMainActivity.runOnUiThread(new Runnable() { // 要显示横幅广告就要给主线程
                @Override
                public void run() {
                    // Position 0 maps to TOP and any other value to BOTTOM; for example, 1 or 2
                    // both give BOTTOM.
                    HippoAdSdk.showBanner(sMainActivity, hippoAdId, position == 0 ? BannerPosition.TOP : BannerPosition.BOTTOM); //  显示横幅广告
                }
            });
        }
    }

    /**
     * Same pattern as the banner: shown only if already loaded, otherwise the call does nothing.
     */
    public static void showFullScreenVideo(final String hippoAdId) {  //显示全屏视频广告
        Log.d("hippo_sdk", "showFullScreenVideo hippoAdId:" + hippoAdId);
        boolean isLoaded = HippoAdSdk.isLoaded(hippoAdId);
        if (isLoaded) {
            sMainActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    HippoAdSdk.showFullScreenVideo(hippoAdId, sMainActivity);
                }
            });
        }
    }

    /**
     * Like the other show methods, this relies on an earlier loadInterstitial whose success was
     * reported through onAdLoad.
     */
    public static void showInterstitialAds(final String hippoAdId) {
        Log.d("hippo_sdk", "showInterstitialAds hippoAdId:" + hippoAdId);
        boolean isLoaded = HippoAdSdk.isLoaded(hippoAdId);
        if (isLoaded) {
            sMainActivity.runOnUiThread(new Runnable() { // 要显示插屏广告就要给主线程
                @Override
                public void run() {
                    HippoAdSdk.showInterstitial(hippoAdId, sMainActivity); //  显示插屏广告
                }
            });
        }
    }

    /**
     * The view is placed using whatever setNativeExpressPosition last set for this id.
     */
    public static void showNativeExpressAd(final String hippoAdId) {
        Log.d("hippo_sdk", "showNativeExpressAd hippoAdId:" + hippoAdId);
        boolean isLoaded = HippoAdSdk.isLoaded(hippoAdId);
        if (isLoaded) { //如果原生模板广告加载完好
            sMainActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    HippoAdSdk.showNativeExpress(hippoAdId, sMainActivity);
                }
            });
        }
    }

    /**
     * Completion of the video is reported separately, through hippoAdsVideoComplete as onReward.
     */
    public static void showRewardVideoAds(final String hippoAdId) {
        Log.d("hippo_sdk", "showRewardVideoAds hippoAdId:" + hippoAdId + ", isLoaded:" + HippoAdSdk.isLoaded(hippoAdId));
        boolean isLoaded = HippoAdSdk.isLoaded(hippoAdId);
        if (isLoaded) { //如果激励视频广告加载完好
            sMainActivity.runOnUiThread(new Runnable() { // 要显示激励广告就要给主线程
                @Override
                public void run() {
                    HippoAdSdk.showRewardVideo(hippoAdId, sMainActivity); //  显示激励视频广告
                }
            });
        }
    }

    /**
     * Receives every ad event from the SDK and forwards the ad id to the matching HippoAdSDKProxy
     * method on the GL thread. For example, a click on id abc evaluates onClicked('abc').
     */
    public static class HippoAdsListener implements com.b.a.callback.AdsListener {

        @Override
        public void hippoAdsClicked(String hippoAdId, String type) {    //广告点击成功
            Log.d("hippo_sdk", "MainActivity adsType:" + type + " 点击成功");
            // The id is placed inside single quotes in the script text, as the first argument of
            // onClicked.
            final String script = String.format("(window.HippoAdSDKProxy || require('HippoAdSDKProxy')).onClicked('%s');", hippoAdId);
            sMainActivity.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Cocos2dxJavascriptJavaBridge.evalString(script);
                }
            });
        }

        /**
         * The ad type and rewardExtra are only logged or ignored; the script receives just the id.
         */
        @Override
        public void hippoAdsClosed(String hippoAdId, String type, String rewardExtra) {    //广告关闭成功
            Log.d("hippo_sdk", "MainActivity adsType:" + type + " 关闭成功");
            final String script = String.format("(window.HippoAdSDKProxy || require('HippoAdSDKProxy')).onClosed('%s');", hippoAdId);
            sMainActivity.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Cocos2dxJavascriptJavaBridge.evalString(script);
                }
            });
        }

        /**
         * errCode and message go only to the log. The script always receives the fixed second
         * argument no fill, for example onLoadError('abc','no fill').
         */
        @Override
        public void hippoAdsError(String hippoAdId, String type, int errCode, String message) {     //广告加载失败
            Log.d("hippo_sdk", "MainActivity adsType:" + type + " 加载失败 errCode:" + errCode + ", message:" + message);
            final String  script  = String.format("(window.HippoAdSDKProxy || require('HippoAdSDKProxy')).onLoadError('%s','%s');", hippoAdId, "no fill");
            Log.d("hippo_sdk", "funcStr:"+ script);
            sMainActivity.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Cocos2dxJavascriptJavaBridge.evalString(script);
                }
            });
        }

        /**
         * Fires once the SDK has an ad ready, after which isLoaded is expected to be true and the
         * show methods will act.
         */
        @Override
        public void hippoAdsLoaded(String hippoAdId, String type) {  //广告加载成功
            Log.d("hippo_sdk", "MainActivity adsType:" + type + " 加载成功");
            final String  script  = String.format("(window.HippoAdSDKProxy || (window.HippoAdSDKProxy || require('HippoAdSDKProxy'))).onAdLoad('%s');", hippoAdId);
            sMainActivity.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Cocos2dxJavascriptJavaBridge.evalString(script);
                }
            });
        }

        /**
         * Only logged; no script method is called for an ad being shown.
         */
        @Override
        public void hippoAdsShown(String hippoAdId, String type) {     //广告展示成功
            Log.d("hippo_sdk", "MainActivity adsType:" + type + " 展示成功");
        }

        /**
         * The reward signal for the script is onReward with the id alone; rewardExtra is not
         * forwarded.
         */
        @Override
        public void hippoAdsVideoComplete(String hippoAdId, String type, String rewardExtra) {
            Log.d("hippo_sdk", "MainActivity adsType:" + type + " 奖励");
            final String  script  = String.format("(window.HippoAdSDKProxy || require('HippoAdSDKProxy')).onReward('%s');", hippoAdId);
            sMainActivity.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Cocos2dxJavascriptJavaBridge.evalString(script);
                }
            });
        }
    }
}
