package com.sydedex.ads.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class PackageUtils {

    /**
     * The app's own PackageInfo; null if the package manager does not know the app.
     */
    public static PackageInfo getPackageInfo(Context context) {
        try {
            // Flag 0 asks only for the basic package fields, with no component lists.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            AdLog.error("PackageUtils getPackageInfo error:" + e.getMessage());
            return null;
        }
    }
}
