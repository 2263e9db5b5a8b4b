/*
 * Forwards custom events and schedules to the HippoConfigAnalytics instance taken at construction
 * once initAnalytics has run. load checks a static flag that records init, then chooses between
 * the send with params and the send with the name only.
 */
package com.b.a.sdk;

import android.content.Context;

import com.sydedex.remoteanalytics.analytics.HippoConfigAnalytics;
import com.sydedex.ads.base.AdProvider;
import com.sydedex.ads.util.AdLog;

import java.util.Map;

public class RemoteConfigAnalytics extends AdProvider {

    HippoConfigAnalytics analytics = HippoConfigAnalytics.getInstance();

    /**
     * The flag is static, so one successful initAnalytics on any instance lets every instance
     * send.
     */
    private static boolean initSuccess;

    @Override public void init(Context context) {

    }

    public void initAnalytics(Context context, String appId, String appKey, String channel) {
        analytics.init(context, appId, appKey, channel);
        initSuccess = true;
        AdLog.info("HippoRemoteAnalytics init success: appId="
                + appId
                + ", appSecret=***"
                + ", channel="
                + channel);
    }

    @Override public void load(Context context, String eventName, Map<String, String> params) {
        if (initSuccess) {
            // A null or empty map sends the event by name alone.
            if (params != null && params.size() >= 1) {
                analytics.sendEvent(eventName, params);
            } else {
                analytics.sendEvent(eventName);
            }
        } else {
            // Before init, the failure is logged only when the config analytics feature reports
            // itself enabled. Otherwise the event is dropped without a trace.
            if (isEnabled()) {
                AdLog.error("HippoRemoteAnalytics send event failed. error: initSuccess false.");
            }
        }
    }

    @Override public void destroy(Context context) {

    }

    public void schedule(String name, String destination) {
        analytics.schedule(name, destination);
    }

    public boolean isEnabled() {
        return analytics.isEnableHippoConfigAnalytics();
    }
}
