package com.ss.union.core.utils;

import android.app.Activity;

public final class ActivityHelper {
    private ActivityHelper() {
    }

    /**
     * Returns true (consumed) for a back press that arrives while the activity is already
     * finishing; otherwise false, and the activity handles it.
     */
    public static boolean consumeBackPress(Activity activity) {
        // A null activity throws NullPointerException.
        return activity.isFinishing();
    }
}
