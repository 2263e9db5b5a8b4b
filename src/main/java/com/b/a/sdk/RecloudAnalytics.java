/*
 * Wraps the Reyun Tracking SDK. initAnalytics starts it with the app id and a channel, init and
 * destroy only write debug logs, and load does nothing.
 */
package com.b.a.sdk;

import android.content.Context;

import com.sydedex.ads.base.AdProvider;
import com.sydedex.ads.util.AdLog;
import com.reyun.tracking.sdk.Tracking;

import java.util.Map;

public class RecloudAnalytics extends AdProvider {

    private static boolean initSuccess;

    @Override public void init(Context context) {
        AdLog.debug("RecloudAnalytics onAppResume");
    }


    @Override public void load(Context context, String eventName, Map<String, String> params) {

    }

    public void initAnalytics(Context context, String appId, String appName, String channel) {
        String defaultChannel = channel;
        // A null or empty channel becomes the fixed "_default_" channel, and that value is also
        // what the log line shows. For example, channel "" initializes with "_default_".
        if (defaultChannel == null || "".equals(defaultChannel)) {
            defaultChannel = "_default_";
        }
        Tracking.initWithKeyAndChannelId(context, appId, defaultChannel);

        initSuccess = true;
        AdLog.info("RecloudAnalytics init success: appid="
                + appId
                + ", appName="
                + appName
                + ", channel="
                + defaultChannel);
    }

    @Override
    public void destroy(Context context) {
        AdLog.debug("RecloudAnalytics onAppPause");
    }

}
