/*
 * Stand-in for the Kuaishou ad SDK (com.kwad.sdk): an interaction (interstitial-style) ad.
 */
package com.kwad.sdk.export.i;

import android.app.Activity;

public interface IInteractionAd {
    void setAdInteractionListener(AdInteractionListener listener);

    void showInteractionAd(Activity activity, boolean portrait);

    /** Life-cycle callbacks; all have no-op defaults. */
    interface AdInteractionListener {
        default void onAdShow() {
        }

        default void onAdClicked() {
        }

        default void onVideoPlayEnd() {
        }

        default void onAdClosed() {
        }
    }
}
