/*
 * Reports app activation to the Kwai TurboAgent SDK and configures that SDK in initAnalytics. load
 * and destroy do nothing.
 */
package com.b.a.sdk;

import android.content.Context;

import com.kwai.monitor.log.TurboAgent;
import com.kwai.monitor.log.TurboConfig;
import com.sydedex.ads.base.AdProvider;
import com.sydedex.ads.util.AdLog;

import java.util.Map;

public class KuaishouAnalytics extends AdProvider {

    /**
     * Counts init calls on this instance, not across instances, so a second instance would report
     * activation again.
     */
    private int resumeCount = 0;

    @Override public void init(Context context) {
        // onAppActive is reported only on the first resume
        if (resumeCount == 0) {
            TurboAgent.onAppActive();
            AdLog.debug("KsAnalytics onAppResume, call onAppActive.");
        }
        resumeCount++;
    }

    public void initAnalytics(Context context, String appId, String adsId, String channel) {
        // The adsId argument is passed as the app name, and SDK debug output is always enabled.
        TurboAgent.init(TurboConfig.TurboConfigBuilder.create(context)
                .setAppId(appId)
                .setAppName(adsId)
                .setAppChannel(channel)
                .setEnableDebug(true)
                .build());
        AdLog.info("KsAnalytics init success: appid=" + appId + ", appName=" + adsId + ", channel=" + channel);
    }

    @Override public void load(Context context, String eventName, Map<String, String> params) {

    }

    @Override public void destroy(Context context) {

    }
}
