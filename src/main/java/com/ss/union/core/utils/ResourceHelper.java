package com.ss.union.core.utils;

import android.content.Context;

import com.ss.union.base.util.Logger;

/**
 * Looks resources up by type and name in the app's package, through the context the SDK was
 * initialised with (com.ss.union.game.sdk.GameSdk).
 */
public class ResourceHelper {
    private static final ResourceHelper INSTANCE = new ResourceHelper();
    /**
     * Stays null until GameSdk.init calls init.
     */
    private Context context;

    public static ResourceHelper getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context;
    }

    /**
     * Returns 0 when the name is unknown or the SDK has no context yet.
     */
    public int getResId(String type, String name) {
        if (context == null) {
            Logger.error("ResourceHelper", "not initialised, no id for " + type + "/" + name);
            return 0;
        }
        // getIdentifier also returns 0 for an unknown name, so 0 always means no resource. For
        // example, type "string" with name "x" looks up R.string.x.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
