package com.ss.union.game.sdk;

import android.content.Context;

/**
 * Holds what the game SDK was started with (GameSdk).
 */
public class GameSdkManager {
    /** The SDK's version code, the library's (1.3.0). */
    public static final int VERSION = 30;

    private static final GameSdkManager INSTANCE = new GameSdkManager();
    private Context context;
    private SdkInfo sdkInfo;

    public static GameSdkManager getInstance() {
        return INSTANCE;
    }

    /**
     * Package-private, so code outside this package sets these only through GameSdk.init.
     */
    void init(Context context, SdkInfo sdkInfo) {
        this.context = context;
        this.sdkInfo = sdkInfo;
    }

    /**
     * Null before init, as is getSdkInfo.
     */
    public Context getContext() {
        return context;
    }

    public SdkInfo getSdkInfo() {
        return sdkInfo;
    }

    public int getVersion() {
        return VERSION;
    }
}
