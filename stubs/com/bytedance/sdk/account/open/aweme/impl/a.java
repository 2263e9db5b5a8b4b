/*
 * Stand-in for the share SDK's API factory and implementation
 * (com.bytedance.sdk.account.open.aweme.impl.a), which no registry here serves. a(Activity) makes
 * the API for an activity; a(Intent, handler) reads the response from the intent's extras as
 * open.aweme.a.a describes and hands it to the handler.
 */
package com.bytedance.sdk.account.open.aweme.impl;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public class a implements com.bytedance.sdk.account.open.aweme.a.a {
    private static final String TAG = "AwemeApi";
    private final Activity activity;

    private a(Activity activity) {
        this.activity = activity;
    }

    public static com.bytedance.sdk.account.open.aweme.a.a a(Activity activity) {
        Log.d(TAG, "create api for " + activity);
        return new a(activity);
    }

    @Override
    public boolean a(Intent intent, com.bytedance.sdk.account.b.a.a handler) {
        Bundle extras = intent == null ? null : intent.getExtras();
        Object type = extras == null ? null : extras.get(EXTRA_RESPONSE_TYPE);
        Object errorCode = extras == null ? null : extras.get(EXTRA_ERROR_CODE);
        com.bytedance.sdk.account.b.c.b response = null;
        if (type instanceof Integer) {
            if ((Integer) type != com.bytedance.sdk.account.open.aweme.c.a.b.TYPE) {
                response = new com.bytedance.sdk.account.b.c.b((Integer) type);
            } else if (errorCode instanceof Integer) {
                response = new com.bytedance.sdk.account.open.aweme.c.a.b((Integer) errorCode);
            }
        }
        if (response == null) {
            Log.d(TAG, activity + ": no readable response in " + intent);
            handler.a(intent);
            return false;
        }
        Log.d(TAG, activity + ": response type " + type + (errorCode != null ? ", error code " + errorCode : ""));
        handler.a(response);
        return true;
    }
}
