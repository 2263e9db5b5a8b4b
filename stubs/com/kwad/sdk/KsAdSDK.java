/*
 * Stand-in for the Kuaishou ad SDK (com.kwad.sdk): SDK entry point and its ad loading.
 * A load succeeds for a positive placement (position) id, once init has run, with a list of
 * scene.adNum ads; otherwise it fails through onError with ERROR_NOT_INITIALISED or
 * ERROR_BAD_POS_ID. Showing an ad posts onAdShow, onVideoPlayEnd, then onAdClosed; an ad shows only once.
 * Every callback is posted on the main looper without delay.
 */
package com.kwad.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.kwad.sdk.export.i.IAdRequestManager;
import com.kwad.sdk.export.i.IInteractionAd;
import com.kwad.sdk.protocol.model.AdScene;

import java.util.ArrayList;
import java.util.List;

/**
 * Loading here sends no request to any ad server and builds the ads in memory from the scene
 * alone, and showing one opens nothing in the given activity, whereas the real SDK fetches its ads
 * over the network and displays them.
 */
public class KsAdSDK {
    static final String TAG = "kwad";
    public static final int ERROR_NOT_INITIALISED = 100;
    public static final int ERROR_BAD_POS_ID = 101;

    private static Context context;
    private static ProductInfo productInfo;
    private static boolean debugLog;

    private KsAdSDK() {
    }

    public static void setDebugLogEnable(boolean enable) {
        debugLog = enable;
        Log.i(TAG, "debug log: " + enable);
    }

    public static void init(Context appContext, ProductInfo info) {
        context = appContext;
        productInfo = info;
        Log.i(TAG, "init: " + info);
    }

    public static IAdRequestManager getAdManager() {
        return new RequestManager();
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    private static class RequestManager implements IAdRequestManager {
        @Override
        public void loadInteractionAd(final AdScene scene, final InteractionAdListener listener) {
            Log.i(TAG, "loadInteractionAd: " + scene);
            final int code;
            final String message;
            if (context == null) {
                code = ERROR_NOT_INITIALISED;
                message = "KsAdSDK is not initialised";
            } else if (scene.posId <= 0) {
                code = ERROR_BAD_POS_ID;
                message = "invalid posId: " + scene.posId;
            } else {
                final List<IInteractionAd> ads = new ArrayList<>();
                for (int i = 0; i < scene.adNum; i++) {
                    ads.add(new InteractionAd(scene.posId));
                }
                if (debugLog) {
                    Log.d(TAG, "loaded " + ads.size() + " ad(s) for " + productInfo);
                }
                post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onInteractionAdLoad(ads);
                    }
                });
                return;
            }
            Log.w(TAG, "load failed: " + code + ", " + message);
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onError(code, message);
                }
            });
        }
    }

    private static class InteractionAd implements IInteractionAd {
        private final int posId;
        private AdInteractionListener listener;
        private boolean shown;

        InteractionAd(int posId) {
            this.posId = posId;
        }

        @Override
        public void setAdInteractionListener(AdInteractionListener listener) {
            Log.i(TAG, "ad " + posId + ": set listener");
            this.listener = listener;
        }

        @Override
        public void showInteractionAd(Activity activity, boolean portrait) {
            Log.i(TAG, "ad " + posId + ": show in " + activity + ", portrait=" + portrait);
            if (shown) {
                Log.w(TAG, "ad " + posId + " was already shown");
                return;
            }
            shown = true;
            post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onAdShow();
                        listener.onVideoPlayEnd();
                        listener.onAdClosed();
                    }
                }
            });
        }
    }
}
