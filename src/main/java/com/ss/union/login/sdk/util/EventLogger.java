/*
 * Sends named events under a fixed category to EventReporter, with an optional event type and
 * error code in a JSON payload. It also keeps a table of error code names.
 */
package com.ss.union.login.sdk.util;

import android.content.Context;
import android.text.TextUtils;

import com.ss.union.sdk.common.event.EventReporter;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EventLogger {
    private String category;

    private boolean enabled;

    public EventLogger(String category) {
        this.category = category;
        this.enabled = true;
    }

    public void logEvent(final Context context, final String eventName, final String eventType) {
        logEventWithCode(context, eventName, eventType, 0);
    }

    public void logEventWithCode(final Context context, final String eventName, final String eventType, int errorCode) {
        // A null context or empty name drops the event silently.
        if (context == null || TextUtils.isEmpty(eventName)) {
            return;
        }

        final JSONObject js = new JSONObject();
        try {
            if (!TextUtils.isEmpty(eventType)) {
                js.put("event_type_value", eventType);
            }
            // 0 means no error, so logEvent omits the field; for example logEvent(ctx, "login",
            // "click") sends {"event_type_value":"click"}.
            if (errorCode != 0) {
                js.put("error_code", errorCode);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EventReporter.report(context, category, eventName, js);
    }

    /**
     * Maps negative result codes to resource-style names; -1 to -5, -1001 and -1002 are the only
     * keys, so any other code gets null from get.
     */
    public static class ErrorCodes {
        public static Map<Integer, String> messages = new HashMap<>();

        static {
            messages.put(-1, "douyin_common_error");
            messages.put(-2, "douyin_user_cancel_error");
            messages.put(-3, "douyin_send_fail");
            messages.put(-4, "douyin_auth_denied");
            messages.put(-5, "douyin_unsupported");
            messages.put(-1001, "douyin_app_un_installed");
            messages.put(-1002, "douyin_app_un_sup");
        }
    }
}
