package com.ss.union.game.sdk.b;

import com.ss.union.game.sdk.SdkInfo;

/**
 * Builder of the SdkInfo the game SDK starts with: new a(appId, clientKey, appName).a(channel).a()
 */
public class a {
    private final String appId;
    private final String clientKey;
    private final String appName;
    private String channel;

    public a(String appId, String clientKey, String appName) {
        this.appId = appId;
        this.clientKey = clientKey;
        this.appName = appName;
    }

    public a a(String channel) {
        this.channel = channel;
        return this;
    }

    public SdkInfo a() {
        return new SdkInfo(appId, clientKey, appName, channel);
    }
}
