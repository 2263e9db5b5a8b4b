/*
 * Stand-in for the share SDK's API factory and implementation
 * (com.bytedance.sdk.account.open.aweme.impl.AwemeApiImpl), which no registry here serves.
 * create(Activity) makes the API for an activity; handleIntent(Intent, handler) reads the response
 * from the intent's extras as open.aweme.a.AwemeApi describes and hands it to the handler.
 */
package com.bytedance.sdk.account.open.aweme.impl;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.bytedance.sdk.account.b.a.ApiEventHandler;
import com.bytedance.sdk.account.b.c.BaseResp;
import com.bytedance.sdk.account.open.aweme.a.AwemeApi;
import com.bytedance.sdk.account.open.aweme.c.a.ShareResponse;

public class AwemeApiImpl implements AwemeApi {
    private static final String TAG = "AwemeApi";
    private final Activity activity;

    private AwemeApiImpl(Activity activity) {
        this.activity = activity;
    }

    public static AwemeApi create(Activity activity) {
        Log.d(TAG, "create api for " + activity);
        return new AwemeApiImpl(activity);
    }

    @Override
    public boolean handleIntent(Intent intent, ApiEventHandler handler) {
        Bundle extras = intent == null ? null : intent.getExtras();
        Object type = extras == null ? null : extras.get(EXTRA_RESPONSE_TYPE);
        Object errorCode = extras == null ? null : extras.get(EXTRA_ERROR_CODE);
        BaseResp response = null;
        if (type instanceof Integer) {
            if ((Integer) type != ShareResponse.TYPE) {
                response = new BaseResp((Integer) type);
            } else if (errorCode instanceof Integer) {
                response = new ShareResponse((Integer) errorCode);
            }
        }
        if (response == null) {
            Log.d(TAG, activity + ": no readable response in " + intent);
            handler.onErrorIntent(intent);
            return false;
        }
        Log.d(TAG, activity + ": response type " + type + (errorCode != null ? ", error code " + errorCode : ""));
        handler.onResp(response);
        return true;
    }
}
