package com.ss.union.core.utils;

import android.content.Context;
import android.content.Intent;

public final class IntentUtils {
    private IntentUtils() {
    }

    /**
     * The launch intent of the package, or null when it has none.
     */
    public static Intent getLaunchIntent(Context context, String packageName) {
        if (context == null || StringUtils.isEmpty(packageName)) {
            return null;
        }
        // The package manager also returns null for a package that is not installed or has no
        // launch activity.
        return context.getPackageManager().getLaunchIntentForPackage(packageName);
    }
}
