package com.ss.union.sdk.common;

import android.content.Context;

/**
 * What the SDK's preferences need to open: the app's context and the preferences file name.
 */
public class SdkConfig {
    /**
     * BasePrefs reads both on every access. prefsName picks the SharedPreferences file.
     */
    private final Context context;
    private final String prefsName;

    public SdkConfig(Context context, String prefsName) {
        this.context = context;
        this.prefsName = prefsName;
    }

    public Context getContext() {
        return context;
    }

    public String getPrefsName() {
        return prefsName;
    }
}
