/*
 * Sends custom events as JSON to the AppLog SDK after initAnalytics has configured and started it.
 * A static flag set by initAnalytics gates load, which otherwise only logs an error.
 */
package com.b.a.sdk;

import android.content.Context;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.InitConfig;
import com.sydedex.ads.base.AdProvider;
import com.sydedex.ads.util.AdLog;

import java.util.Map;

import org.json.JSONObject;

public class TtAnalytics extends AdProvider {

    private static boolean initSuccess;

    @Override public void init(Context context) {

    }

    public void initAnalytics(Context context, String appId, String adsId, String channel) {
        // Only appId and channel configure the SDK, and adsId appears only in the log line.
        InitConfig config = new InitConfig(appId, channel);
        config.setUriConfig(0);
        config.setEnablePlay(true);
        // SDK-side logging is turned off before init.
        AppLog.setEnableLog(false);
        AppLog.init(context, config);

        initSuccess = true;
        AdLog.info("TTAnalytics init success: appid="
                + appId
                + ", appName="
                + adsId
                + ", channel="
                + channel);
    }

    @Override public void load(Context context, String eventName, Map<String, String> params) {
        if (initSuccess) {
            // The params map is converted to a JSONObject, logged at verbose level and then sent
            // through onEventV3.
            JSONObject jsonParams = new JSONObject(params);
            AdLog.verbose("TTAnalytics sendCustomEvent event: " + eventName + " uploadParam: " + jsonParams);
            AppLog.onEventV3(eventName, jsonParams);
        } else {
            AdLog.error("ttAnalytics send event error:initSuccess is false!");
        }
    }

    @Override public void destroy(Context context) {

    }
}
