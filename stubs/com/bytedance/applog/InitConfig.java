/*
 * Stand-in for the ByteDance AppLog analytics SDK's init config (com.bytedance.applog.InitConfig),
 * which no registry here serves. It holds the app id and channel it is built with and the two
 * values the project sets on it; AppLog.init(Context, InitConfig) logs them under the tag "AppLog".
 */
package com.bytedance.applog;

public class InitConfig {
    final String appId;
    final String channel;
    int uriConfig;
    boolean enablePlay;

    public InitConfig(String appId, String channel) {
        this.appId = appId;
        this.channel = channel;
    }

    public void setUriConfig(int value) {
        uriConfig = value;
    }

    public void setEnablePlay(boolean value) {
        enablePlay = value;
    }
}
