/*
 * A timer task that repeats a reward-video load on the stored adapter with the stored ids and
 * listener, unless XiaomiAdapter's static stopReload flag is set when it fires.
 */
package com.b.a.sdk;

import com.b.a.callback.AdsListener;

import java.util.TimerTask;

class DelayedLoadTask extends TimerTask {
    final XiaomiAdapter adapter;
    final String adsId;
    final String placementId;
    final AdsListener listener;

    DelayedLoadTask(XiaomiAdapter adapter, String adsId, String placementId, AdsListener listener) {
        this.adapter = adapter;
        this.adsId = adsId;
        this.placementId = placementId;
        this.listener = listener;
    }

    @Override public void run() {
        if (!XiaomiAdapter.stopReload) {
            adapter.loadRewardVideo(adsId, placementId, listener);
        }
    }
}
