/*
 * Stand-in for the Kuaishou ad SDK (com.kwad.sdk): the ad request manager given by
 * KsAdSDK.getAdManager().
 */
package com.kwad.sdk.export.i;

import com.kwad.sdk.protocol.model.AdScene;

import java.util.List;

public interface IAdRequestManager {
    void loadInteractionAd(AdScene scene, InteractionAdListener listener);

    interface InteractionAdListener {
        void onError(int errorCode, String errorMsg);

        void onInteractionAdLoad(List<IInteractionAd> ads);
    }
}
