/*
 * Stand-in for the ByteDance ad SDK (com.bytedance.sdk.openadsdk): the ad loader made by l_2.a.
 * A load succeeds for a slot with a non-empty code id and fails, through the listener's error
 * method, with ERROR_BAD_SLOT for a null slot or an empty/null code id. Results are posted on the
 * main looper; a successful load hands over the ad object before the "loaded" callback.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class n {
    public static final int ERROR_BAD_SLOT = 400;

    private final Context context;

    n(Context context) {
        this.context = context;
    }

    /** Splash request; on success the listener gets the splash ad (x). */
    public void a(final a_2 slot, final e listener, int timeout) {
        Log.i(StandIn.TAG, "load splash: " + slot + ", timeout=" + timeout);
        if (failed(slot, listener)) {
            return;
        }
        final x ad = new x(context, slot);
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                listener.a(ad);
            }
        });
    }

    /** Native express request. */
    public void a(a_2 slot, c listener) {
        Log.i(StandIn.TAG, "load nativeExpress: " + slot);
        loadExpress(slot, listener, z.TYPE_EXPRESS);
    }

    /** Banner (express) request. */
    public void b(a_2 slot, c listener) {
        Log.i(StandIn.TAG, "load banner: " + slot);
        loadExpress(slot, listener, z.TYPE_BANNER);
    }

    /** Interstitial request. */
    public void a(a_2 slot, final b listener) {
        Log.i(StandIn.TAG, "load interstitial: " + slot);
        if (failed(slot, listener)) {
            return;
        }
        final w ad = new w(slot);
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                listener.a(ad);
            }
        });
    }

    /** Full-screen video request: the ad (a(v)), then "loaded" (a()). */
    public void a(a_2 slot, final a listener) {
        Log.i(StandIn.TAG, "load fullScreenVideo: " + slot);
        if (failed(slot, listener)) {
            return;
        }
        final v ad = new v(slot);
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                listener.a(ad);
                listener.a();
            }
        });
    }

    /** Reward video request: the ad (a(aa)), then "loaded" (a()). */
    public void a(a_2 slot, final d listener) {
        Log.i(StandIn.TAG, "load rewardVideo: " + slot);
        if (failed(slot, listener)) {
            return;
        }
        final aa ad = new aa(slot);
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                listener.a(ad);
                listener.a();
            }
        });
    }

    /** Express/banner load: a list of slot.adCount ads (none for a count below 1). */
    private void loadExpress(a_2 slot, final c listener, int type) {
        if (failed(slot, listener)) {
            return;
        }
        final List<z> ads = new ArrayList<>();
        for (int i = 0; i < slot.adCount; i++) {
            ads.add(new z(context, slot, type));
        }
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                listener.a(ads);
            }
        });
    }

    /** Posts the error for an unusable slot and returns true; returns false for a usable one. */
    private static boolean failed(a_2 slot, final ErrorListener listener) {
        final String message = slot == null ? "ad slot is null"
                : TextUtils.isEmpty(slot.codeId) ? "code id is empty" : null;
        if (message == null) {
            return false;
        }
        Log.w(StandIn.TAG, "load failed: " + ERROR_BAD_SLOT + ", " + message);
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                listener.a(ERROR_BAD_SLOT, message);
            }
        });
        return true;
    }

    interface ErrorListener {
        void a(int code, String message);
    }

    /** Full-screen video load listener. */
    public interface a extends ErrorListener {
        void a();

        void a(v ad);
    }

    /** Interstitial load listener. */
    public interface b extends ErrorListener {
        void a(w ad);
    }

    /** Express/banner load listener. */
    public interface c extends ErrorListener {
        void a(List<z> ads);
    }

    /** Reward video load listener. */
    public interface d extends ErrorListener {
        void a();

        void a(aa ad);
    }

    /** Splash load listener. */
    public interface e extends ErrorListener {
        void a(x splashAd);
    }
}
