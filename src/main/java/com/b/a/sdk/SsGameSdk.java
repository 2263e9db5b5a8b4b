/*
 * Initializes the SS union GameSdk with the app, share and ad app ids under a fixed channel, then
 * logs the ids.
 */
package com.b.a.sdk;

import android.content.Context;
import android.text.TextUtils;

import com.sydedex.ads.base.AdPlaceholder;
import com.sydedex.ads.util.AdLog;
import com.ss.union.game.sdk.GameSdk;
import com.ss.union.game.sdk.b.SdkInfoBuilder;

public class SsGameSdk extends AdPlaceholder {

    public void initSdk(Context context, String appId, String shareAppId, String adAppId) {
        // An empty or null adAppId reaches the builder as null, while the log below still prints
        // the raw value.
        GameSdk.init(
                context,
                new SdkInfoBuilder(appId, shareAppId, TextUtils.isEmpty(adAppId) ? null : adAppId)
                        .setChannel("jrtt")
                        .build());
        AdLog.info("SSGame init success: appId="
                + appId
                + ", shareAppId="
                + shareAppId
                + ", adAppId="
                + adAppId);
    }

}
