/*
 * Stand-in for the ByteDance ad SDK (com.bytedance.sdk.openadsdk): the SDK manager made by
 * TTAdSdk.init; it checks the app's permissions and creates ad loaders (TTAdNative).
 */
package com.bytedance.sdk.openadsdk;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

public class TTAdManager {
    final TTAdConfig config;

    TTAdManager(TTAdConfig config) {
        this.config = config;
    }

    /** Checks the permissions the ads use and logs which are missing. */
    public void requestPermissionIfNecessary(Context context) {
        // This only logs; the real SDK asks the user for the missing permissions.
        for (String permission : new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION}) {
            boolean granted = context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
            Log.i(StandIn.TAG, "permission " + permission + " granted: " + granted);
        }
    }

    /** Creates an ad loader bound to the given context. */
    public TTAdNative createAdNative(Context context) {
        Log.i(StandIn.TAG, "create ad loader for appId=" + config.appId);
        return new TTAdNative(context);
    }
}
