/*
 * Immutable holder of the app id, client key, app name and channel that GameSdk.init stores in
 * GameSdkManager.
 */
package com.ss.union.game.sdk;

/**
 * What the host gives the game SDK at its start (built with com.ss.union.game.sdk.b.SdkInfoBuilder).
 */
public class SdkInfo {
    private final String appId;
    private final String clientKey;
    private final String appName;
    private final String channel;

    public SdkInfo(String appId, String clientKey, String appName, String channel) {
        this.appId = appId;
        this.clientKey = clientKey;
        this.appName = appName;
        this.channel = channel;
    }

    public String getAppId() {
        return appId;
    }

    public String getClientKey() {
        return clientKey;
    }

    public String getAppName() {
        return appName;
    }

    public String getChannel() {
        return channel;
    }

    @Override
    public String toString() {
        // Leaves the client key out, so the init log in GameSdk does not print it.
        return "appId=" + appId + ", appName=" + appName + ", channel=" + channel;
    }
}
