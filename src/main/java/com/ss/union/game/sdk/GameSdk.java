package com.ss.union.game.sdk;

import android.content.Context;

import com.ss.union.base.util.Logger;
import com.ss.union.core.utils.ResourceHelper;

/**
 * The game SDK's start.
 */
public final class GameSdk {
    private GameSdk() {
    }

    /**
     * Keeps the app's context and the SdkInfo in GameSdkManager and gives ResourceHelper the
     * context.
     */
    public static void init(Context context, SdkInfo sdkInfo) {
        // Keeps the application context when there is one, so a passed activity is not held past
        // its life.
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        GameSdkManager.getInstance().init(appContext, sdkInfo);
        ResourceHelper.getInstance().init(appContext);
        // SdkInfo's toString leaves clientKey out of this log.
        Logger.debug("GameSdk", "init " + sdkInfo + ", version " + GameSdkManager.VERSION);
    }
}
