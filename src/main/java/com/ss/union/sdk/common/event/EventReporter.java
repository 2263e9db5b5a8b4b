package com.ss.union.sdk.common.event;

import android.content.Context;

import com.bytedance.applog.AppLog;
import com.ss.union.base.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reports the game SDK's events to the event SDK the project uses for custom events
 * (com.bytedance.applog); the category goes into the parameters as "category".
 */
public final class EventReporter {
    public static final String TAG = "EventReporter";

    private EventReporter() {
    }

    public static void report(Context context, String category, String eventName, JSONObject params) {
        // A passed object is changed in place: the category is added to it.
        JSONObject js = params != null ? params : new JSONObject();
        try {
            // Overwrites any "category" the caller set. A null category removes that key instead.
            js.put("category", category);
        } catch (JSONException e) {
            Logger.error(TAG, e.getMessage());
        }
        AppLog.onEventV3(eventName, js);
    }
}
