/*
 * Adapts the Kwad interaction-ad SDK to the BaseAds contract for interstitial, reward-video and
 * full-screen placements, which share one load path and one show path keyed by placement id.
 * loadAd asks the SDK for one ad and caches the first result in interactionAds, and isAdReady
 * checks that cache. showAd takes the cached ad, attaches forwarding to the listener and shows it.
 * The cached entry is dropped once the ad reports it was shown, so a placement must be loaded
 * again after each show. Banner, splash, native, pause and release do nothing.
 */
package com.b.a.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;

import com.kwad.sdk.KsAdSDK;
import com.kwad.sdk.ProductInfo;
import com.kwad.sdk.export.i.IAdRequestManager;
import com.kwad.sdk.export.i.IInteractionAd;
import com.kwad.sdk.protocol.model.AdScene;
import com.b.a.callback.AdsListener;
import com.b.a.model.BannerPosition;
import com.sydedex.ads.base.BaseAds;
import com.sydedex.ads.util.AdLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KuaishouAds extends BaseAds {

    /**
     * Holds at most one loaded ad per placement id, and a newer load for the same id replaces the
     * older entry.
     */
    private Map<String, IInteractionAd> interactionAds;

    public KuaishouAds() {
        super();
        interactionAds = new HashMap<>();
    }

    @Override
    public void initSdk(Context context, String appId, String appSecret, String appName) {
        this.context = context;

        ProductInfo productInfo = new ProductInfo();
        productInfo.appId = appId;
        productInfo.name = appName;

        // SDK debug logging is switched on unconditionally.
        KsAdSDK.setDebugLogEnable(true);
        KsAdSDK.init(context, productInfo);
        // The secret is written as asterisks in the log line.
        AdLog.info("KuaishouAds init success：appId=" + appId + ", appSeceret=***, appName=" + appName);
    }

    @Override
    public void showBanner(Activity context, String adsId, String placementId, BannerPosition pos,
                           AdsListener listener) {

    }

    @Override
    public void loadBanner(String adsId, String placementId, int width, int height, AdsListener listener) {

    }

    @Override
    public void showInterstitial(final Activity activity, String adsId, String placementId, final AdsListener listener) {
        // The type string passed here is the label the listener receives with every event of this
        // ad.
        showAd(activity, adsId, placementId, listener, "interstitial");
    }

    @Override
    public void loadInterstitial(String adsId, String placementId, final AdsListener listener) {
        loadAd(adsId, placementId, listener, "interstitial");
    }

    @Override
    public void showRewardVideo(Activity context, String adsId, String placementId, AdsListener listener) {
        showAd(context, adsId, placementId, listener, "rewardVideo");
    }

    @Override
    public void loadRewardVideo(String adsId, String placementId, AdsListener listener) {
        loadAd(adsId, placementId, listener, "rewardVideo");
    }

    @Override
    public void showFullScreenVideo(Activity context, String adsId, String placementId, AdsListener listener) {
        showAd(context, adsId, placementId, listener, "fullScreenVideo");
    }

    @Override
    public void loadFullScreenVideo(String adsId, String placementId, AdsListener listener) {
        loadAd(adsId, placementId, listener, "fullScreenVideo");
    }

    @Override
    public void showSplash(Activity context, String adsId, String placementId, AdsListener listener) {

    }

    @Override
    public void showNativeExpressAd(Activity context, String adsId, String placementId, AdsListener listener) {

    }

    @Override
    public boolean isAdReady(String placementId) {
        // Ready means an ad is cached for this placement and has not yet been shown, and an id
        // that was never loaded gives false.
        return null != interactionAds.get(placementId);
    }

    @Override
    public void pause() {
    }

    @Override
    public void release() {
    }

    /**
     * Shared by interstitial, reward and full-screen paths; type labels the log line and the listener's calls.
     */
    private void showAd(final Activity context, String adsId, final String placementId, final AdsListener listener, final String type) {
        // The lookup uses placementId only, and adsId appears only in log text and listener calls.
        IInteractionAd ad = interactionAds.get(placementId);

        // With nothing cached, the call logs a warning and returns without notifying the listener.
        if (null == ad) {
            AdLog.warn(String.format("NO ad is filled, adType:%s, hippoAdsId:%s, placementId:%s", type, adsId, placementId));
            return;
        }

        // The listener is attached on each show, so events go to the listener passed to that
        // particular call.
        ad.setAdInteractionListener(new IInteractionAd.AdInteractionListener() {
            public void onAdShow() {
                // A shown ad is used up: the placement is not ready until the next load.
                interactionAds.remove(placementId);
                if (listener != null) {
                    listener.hippoAdsShown(adsId, type);
                }
            }

            public void onAdClicked() {
                if (listener != null) {
                    listener.hippoAdsClicked(adsId, type);
                }
            }

            // Video-complete and closed events pass an empty string as their third argument.
            public void onVideoPlayEnd() {
                if (listener != null) {
                    listener.hippoAdsVideoComplete(adsId, type, "");
                }
            }

            public void onAdClosed() {
                if (listener != null) {
                    listener.hippoAdsClosed(adsId, type, "");
                }
            }
        });

        // The second argument is true only when the activity's current orientation is portrait, so
        // landscape and undefined orientations both pass false.
        ad.showInteractionAd(
                context,
                context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT);
    }

    private void loadAd(final String adsId, final String placementId, final AdsListener listener, final String type) {
        // Placement ids must be decimal integers, because parseInt throws NumberFormatException
        // for anything else before any request is made.
        AdScene adScene = new AdScene(Integer.parseInt(placementId));
        // Only one ad is requested, so only ads.get(0) below is ever cached.
        adScene.adNum = 1;

        KsAdSDK.getAdManager().loadInteractionAd(adScene, new IAdRequestManager.InteractionAdListener() {
            public void onError(int errorCode, String errorMsg) {
                AdLog.error("KSAds load InteractionAd error, errorMsg:" + errorMsg);
                if (listener != null) {
                    // Load errors pass the SDK's code and message to the listener unchanged.
                    listener.hippoAdsError(adsId, type, errorCode, errorMsg);
                }
            }

            public void onInteractionAdLoad(List<IInteractionAd> ads) {
                AdLog.info("KSAds onInteractionAdLoad");
                // A null or empty result is only logged. The listener gets neither a loaded call
                // nor an error call, and any ad already cached for the placement stays.
                if (null == ads || ads.isEmpty()) {
                    AdLog.warn("KuaishouAds fill no ads.");
                    return;
                }

                AdLog.info("KSAs onInteractionAdLoad, success.");
                // Any earlier ad cached for this placement is replaced before the listener is told
                // the load succeeded.
                interactionAds.put(placementId, ads.get(0));
                if (listener != null) {
                    listener.hippoAdsLoaded(adsId, type);
                }
            }
        });

    }

}
