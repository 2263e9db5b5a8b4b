/*
 * Fans lifecycle calls and events out to a shared static list of AdProvider instances, visiting
 * them in list order. Init and destroy reach every registered provider, while events reach only
 * instances of the two imported provider classes.
 */
package com.b.a.core;

import android.content.Context;

import com.b.a.sdk.RemoteConfigAnalytics;
import com.b.a.sdk.UmengAnalytics;
import com.sydedex.ads.base.AdProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * @Description: 事件分发中心
 */
public class ModuleDispatcher {

    /**
     * Public and mutable: code that registers providers appends here, and all three dispatch
     * methods read the list without locking.
     */
    public static List<AdProvider> listeners = new ArrayList<AdProvider>();

    /**
     * sdk初始化
     */
     public static void dispatchInit(Context appContext) {
        if (listeners == null){
            return;
        }
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).init(appContext);
        }
    }

    /**
     * Analytics 上报事件
     */
    public static void dispatchEvent(Context context, String eventID, Map<String, String> map) {
        // Other providers are skipped. Matching ones receive the event through load, with the same
        // context, event ID and map.
        for (int i = 0; i < listeners.size(); i++) {
            AdProvider listener = listeners.get(i);
            if (listener instanceof UmengAnalytics) {
                listener.load(context, eventID, map);
                continue;
            }

            if (listener instanceof RemoteConfigAnalytics) {
                listener.load(context, eventID, map);
                continue;
            }
        }
    }

    public static void dispatchDestroy(Context context) {
        if (listeners == null){
            return;
        }
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).destroy(context);
        }
    }
}
