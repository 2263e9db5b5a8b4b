/*
 * Drives the Umeng MobclickAgent. initAnalytics configures the SDK for the game scenario and sets
 * a static ready flag, init and destroy report resume and pause, and load sends custom events with
 * or without parameters. getTestDeviceInfo collects the device id and MAC address for the init
 * log.
 */
package com.b.a.sdk;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.statistics.common.DeviceConfig;
import com.sydedex.ads.base.AdProvider;
import com.sydedex.ads.util.AdLog;

import java.util.Map;

public class UmengAnalytics extends AdProvider {

    /**
     * The flag is static, so one instance's initAnalytics also lets other instances send events.
     */
    private static boolean initSuccess;

    public static String[] getTestDeviceInfo(Context context) {
        // The array always has two slots. Both stay null when context is null, and an exception
        // from either lookup is swallowed, keeping whatever was filled before it.
        String[] result = new String[2];
        if (context != null) {
            try {
                result[0] = DeviceConfig.getDeviceIdForGeneral(context);
                result[1] = DeviceConfig.getMac(context);
            } catch (Exception e) {
            }
        }
        return result;
    }

    @Override public void init(Context context) {
        // Each init call reports a resume to MobclickAgent, and destroy reports the matching
        // pause.
        MobclickAgent.onResume(context);
        AdLog.debug("UmengAnalytics onAppResume");
    }

    public void initAnalytics(Context context, String appId, String adsId, String channel) {
        UMConfigure.init(context, appId, channel, 1, null);
        MobclickAgent.setScenarioType(context, MobclickAgent.EScenarioType.E_UM_GAME);

        initSuccess = true;

        // The device id and MAC are embedded in the success log as a small JSON object, and a null
        // slot prints as "null".
        String[] testDeviceInfo = getTestDeviceInfo(context);
        if (testDeviceInfo == null || testDeviceInfo.length <= 1) {
            AdLog.warn("UmengAnalticsImpl init success but UmengAnalticsImpl getTestDeviceInfo error: testDeviceInfo is null or testDeviceInfo.length <= 1");
        } else {
            AdLog.info("UmengAnalticsImpl init success: appId="
                    + appId
                    + ", appName="
                    + adsId
                    + ", channel="
                    + channel
                    + "\nUmeng device_info:\n{\"device_id\":\""
                    + testDeviceInfo[0]
                    + "\",\"mac\":\""
                    + testDeviceInfo[1]
                    + "\"}");
        }
    }

    @Override public void load(Context context, String eventName, Map<String, String> params) {
        if (initSuccess) {
            // Events with at least one parameter use the map overload, and a null or empty map
            // falls back to the call that takes only the name.
            if (params != null && params.size() >= 1) {
                AdLog.verbose("UmengAnalytics sendCustomEvent event：" + eventName + "  param: " + params);
                MobclickAgent.onEvent(context, eventName, params);
            } else {
                AdLog.debug("UmengAnalytics sendCustomEvent no param event：" + eventName);
                MobclickAgent.onEvent(context, eventName);
            }
            return;
        }

        AdLog.error("umeng send event error: initSuccess is false!");
    }

    @Override public void destroy(Context context) {
        MobclickAgent.onPause(context);
        AdLog.debug("UmengAnalytics onAppPause");
    }
}
