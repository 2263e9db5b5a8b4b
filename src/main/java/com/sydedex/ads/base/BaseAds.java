/*
 * Abstract base for an ad network adapter: subclasses implement loading and showing of banners,
 * interstitials, reward and full-screen videos, while the shared code builds the views those ads
 * go into. Every layout field is static, so all instances share one context, one banner layer, one
 * splash layer and one set of express cards keyed by ad id. loadNativeExpressAd records size and
 * radius for an id in adParams, then calls loadNativeAd, which creates, positions and styles that
 * id's CardView on the UI thread. The static context must be an Activity for any view work to
 * happen.
 */
package com.sydedex.ads.base;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.b.a.callback.AdsListener;
import com.b.a.model.BannerPosition;
import com.sydedex.ads.style.AdStyle;
import com.sydedex.ads.util.AdLog;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

@SuppressWarnings("all")
public abstract class BaseAds {

    /**
     * Read by every layout method; when it is null or not an Activity they log an error and add no
     * views.
     */
    protected static Context context;
    /**
     * Created on the first loadBanner call and added to bannerContainer; later calls reuse it.
     */
    protected static FrameLayout bannerLayer;
    /**
     * Created on the first loadSplashAd call and added to splashContainer; later calls reuse it.
     */
    protected static FrameLayout splashLayer;
    /**
     * Set to the activity's decor view on first use; the shown methods do not replace it once set,
     * so a later activity would still get the first one's decor view.
     */
    protected static ViewGroup splashContainer;
    protected static ViewGroup bannerContainer;
    protected static ViewGroup expressContainer;
    /**
     * One card per ad id, created lazily as a ConcurrentHashMap on the UI thread by loadNativeAd.
     */
    protected static Map<String, CardView> expressViews;
    /**
     * The card most recently created or restyled by loadNativeAd, whichever id it belongs to.
     */
    protected static CardView expressView;

    /**
     * Keyed by ad id; loadNativeExpressAd overwrites an earlier entry for the same id.
     */
    protected static Map<String, Map<String, Object>> adParams = new HashMap<>();

    public abstract void initSdk(Context context, String appId, String appSecret, String appName);

    public abstract void release();

    public abstract void showBanner(Activity activity, String hippoAdId, String adId, BannerPosition position, AdsListener listener);
    public abstract void showFullScreenVideo(Activity activity, String hippoAdId, String adId, AdsListener listener);

    /**
     * Stores the requested size in expressWidth and expressHeight before checking the context, so
     * the size changes even when the call then fails. The only view work is making sure
     * bannerLayer exists over the decor view; the ids and listener are not used here.
     */
    public void loadBanner(String hippoAdId, String adId, int width, int height, AdsListener listener) {
        expressWidth = width;
        expressHeight = height;

        AdLog.debug("BaseAds Load Banner sContext is null:" + (context == null));

        if(context instanceof Activity) {
            Activity activity = (Activity)context;
            if(bannerContainer == null)
                bannerContainer = (ViewGroup)activity.getWindow().getDecorView();
            // The null guard means repeated calls add the layer only once.
            if(bannerLayer == null) {
                bannerLayer = new FrameLayout(activity);
                bannerContainer.addView(bannerLayer);
            }
        } else {
            Log.e("adkit_sdk", "BaseAds Load Banner failed: Context is not Activity");
            return;
        }
    }

    /**
     * Per-instance default banner size, overwritten by each loadBanner call.
     */
    protected int expressWidth = 640;
    protected int expressHeight = 100;

    /**
     * Stores per-id parameters before delegating. For example, width 300, height 200 and a style
     * with radius 8 store width 300, height 200 and radius 8; a null adStyle stores radius 0.
     */
    public void loadNativeExpressAd(String hippoAdId, String adId, int width, int height, AdStyle adStyle, AdsListener listener) {
        Map<String, Object> adParam = new HashMap<>();
        // Without a width, a default size of 375 x 270 is used
        adParam.put("width", (width != 0? width: 375));
        adParam.put("height", (width != 0? height: 270));
        adParam.put("radius", adStyle != null? adStyle.getRadius(): 0);
        adParams.put(adId, adParam);
        // Origin 0,0 means loadNativeAd only creates the card for a new id and never
        // re-lays-out an existing one.
        loadNativeAd(hippoAdId, adId, 0, 0, listener);
    }

    /**
     * Same lazy pattern as loadBanner, for splashLayer; width, ids and listener are not used here
     * and no size is stored.
     */
    public void loadSplashAd(String hippoAdId, String adId, int width, AdsListener listener) {

        AdLog.debug("BaseAds Load SplashAd sContext is null: " + (context == null));

        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if(splashContainer == null)
                splashContainer = (ViewGroup)activity.getWindow().getDecorView();
            if(splashLayer == null) {
                splashLayer = new FrameLayout(activity);
                splashContainer.addView(splashLayer);
            }
        } else {
            AdLog.error("BaseAds Load SplashAd failed: Context is not Activity");
            return;
        }
    }

    public abstract void loadInterstitial(String hippoAdId, String adId, AdsListener listener);

    public abstract boolean isAdReady(String adId);

    public abstract void pause();

    public abstract void showNativeExpressAd(Activity activity, String hippoAdId, String adId, AdsListener listener);

    /**
     * Posts all view work to the UI thread, so it returns before the card exists. The runnable
     * goes through three steps in order: move an existing card, create a missing one, then style
     * whichever card the id now has.
     */
    public void loadNativeAd(final String hippoAdId, final String adId, final int x, final int y, final AdsListener listener) {
        AdLog.debug("BaseAds set nativeExpressPosition sContext is null:" + (context == null));

        if (context instanceof Activity) {
            Activity activity = (Activity) context;

            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Reads the static context again when the runnable runs, not when it was
                    // posted.
                    Activity activity = (Activity) context;

                    if (expressContainer == null)
                        expressContainer = (ViewGroup) activity.getWindow().getDecorView();

                    if(expressViews == null)
                        expressViews = new ConcurrentHashMap<>();

                    // Cards wrap their content; x and y become left and top margins inside the
                    // decor view.
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT);

                    // Only a positive x or y moves an existing card; with 0,0, as passed by
                    // loadNativeExpressAd, this step is skipped.
                    if (expressViews.get(adId) != null && (x > 0 || y > 0)) {
                        expressView = expressViews.get(adId);

                        AdLog.info("BaseAds set nativeExpressPosition. x: " + x + " , y: " + y);
                        layoutParams.setMargins(x, y, 0, 0);
                        expressContainer.setAlpha(1f);
                        // Removing first lets addView succeed, since a view that still has a
                        // parent cannot be added again.
                        expressContainer.removeView(expressView);
                        expressContainer.addView(expressView, layoutParams);
                        // Cards are laid out hidden; nothing in this method makes them visible.
                        expressView.setVisibility(View.INVISIBLE);
                    }

                    // Runs only for an id seen for the first time, so it never undoes the move
                    // above.
                    if (expressViews.get(adId) == null) {
                        CardView card = new CardView(activity);
                        expressViews.put(adId, card);
                        expressView = expressViews.get(adId);

                        AdLog.info("BaseAds set nativeExpressPosition. x: " + x + " , y: " + y);
                        layoutParams.setMargins(x, y, 0, 0);
                        expressContainer.setAlpha(1f);
                        // For a fresh card this removal finds nothing to remove.
                        expressContainer.removeView(expressView);
                        expressContainer.addView(expressView, layoutParams);
                        expressView.setVisibility(View.INVISIBLE);
                    }

                    // Always true at this point, so styling runs on every call.
                    if (expressViews.get(adId) != null) {
                        expressView = expressViews.get(adId);

                        Map<String, Object> adParam = adParams.get(adId);

                        if (adParam != null) {
                            try {
                                // The radius is an Integer put by loadNativeExpressAd; a missing key gives
                                // a NullPointerException caught below.
                                int radius = Integer.valueOf(adParam.get("radius").toString());

                                // Example: radius 8 sets a corner radius of 8; 0 or a negative
                                // value gives square corners.
                                if (radius > 0) {
                                    AdLog.info("mExpressView" + expressView + "radius: " + Integer.valueOf(adParam.get("radius").toString()));
                                    expressView.setRadius(Integer.valueOf(adParam.get("radius").toString()));
                                } else {
                                    AdLog.info("mExpressView" + expressView + "radius: " + 0);
                                    expressView.setRadius(0.f);
                                }
                            } catch (Exception e) {
                                AdLog.error("error: The radius of NativeExpressAds is " + Integer.valueOf(adParam.get("radius").toString()));
                            }
                        }

                        // A transparent background and no elevation leave only the card's child
                        // views drawn.
                        expressView.setCardBackgroundColor(0x00000000);
                        expressView.setCardElevation(0);
                    }
                }
            });

        } else {
            AdLog.error("BaseAds set nativeExpressPosition failed: Context is not Activity");
            return;
        }
    }

    public abstract void loadRewardVideo(String hippoAdId, String adId, AdsListener listener);

    public abstract void showInterstitial(Activity activity, String hippoAdId, String adId, AdsListener listener);

    public abstract void loadFullScreenVideo(String hippoAdId, String adId, AdsListener listener);

    public abstract void showRewardVideo(Activity activity, String hippoAdId, String adId, AdsListener listener);

    /**
     * Does nothing by default; subclasses may override it.
     */
    public void showSplash(Activity activity, String hippoAdId, String adId, AdsListener listener) {
    }

}
