/*
 * Takes the three required values in the constructor and the optional channel through a chained
 * setter, then build makes the SdkInfo.
 */
package com.ss.union.game.sdk.b;

import com.ss.union.game.sdk.SdkInfo;

/**
 * Builder of the SdkInfo the game SDK starts with:
 * new SdkInfoBuilder(appId, clientKey, appName).setChannel(channel).build()
 */
public class SdkInfoBuilder {
    private final String appId;
    private final String clientKey;
    private final String appName;
    private String channel;

    public SdkInfoBuilder(String appId, String clientKey, String appName) {
        this.appId = appId;
        this.clientKey = clientKey;
        this.appName = appName;
    }

    public SdkInfoBuilder setChannel(String channel) {
        this.channel = channel;
        return this;
    }

    /**
     * The channel stays null when setChannel is never called, and BaseSdk then leaves the channel
     * request parameter out.
     */
    public SdkInfo build() {
        return new SdkInfo(appId, clientKey, appName, channel);
    }
}
