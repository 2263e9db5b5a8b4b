/*
 * Stand-in for the ByteDance ad SDK (com.bytedance.sdk.openadsdk): the SDK manager made by o.a;
 * it checks the app's permissions and creates ad loaders (n).
 */
package com.bytedance.sdk.openadsdk;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

public class l_2 {
    final j_2 config;

    l_2(j_2 config) {
        this.config = config;
    }

    /** Checks the permissions the ads use and logs which are missing. */
    public void b(Context context) {
        for (String permission : new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION}) {
            boolean granted = context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
            Log.i(StandIn.TAG, "permission " + permission + " granted: " + granted);
        }
    }

    /** Creates an ad loader bound to the given context. */
    public n a(Context context) {
        Log.i(StandIn.TAG, "create ad loader for appId=" + config.appId);
        return new n(context);
    }
}
