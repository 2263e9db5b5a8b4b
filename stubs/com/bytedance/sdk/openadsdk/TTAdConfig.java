/*
 * Stand-in for the ByteDance ad SDK (com.bytedance.sdk.openadsdk): the SDK configuration that
 * ByteDanceAdapter.initSdk builds with TTAdConfig.Builder and hands to TTAdSdk.init. The stand-in
 * only keeps and prints the values.
 */
package com.bytedance.sdk.openadsdk;

import java.util.Arrays;

public class TTAdConfig {
    final String appId;
    final String appName;
    final int titleBarTheme;
    final boolean[] flags;
    final int[] directDownloadNetworkTypes;

    private TTAdConfig(Builder b) {
        appId = b.appId;
        appName = b.appName;
        titleBarTheme = b.titleBarTheme;
        flags = b.flags.clone();
        directDownloadNetworkTypes = b.directDownloadNetworkTypes;
    }

    @Override
    public String toString() {
        return "appId=" + appId + ", appName=" + appName + ", titleBarTheme=" + titleBarTheme
                + ", flags=" + Arrays.toString(flags) + ", directDownloadNetworkTypes=" + Arrays.toString(directDownloadNetworkTypes);
    }

    public static class Builder {
        private String appId;
        private String appName;
        private int titleBarTheme;
        // The five switches, in this order: allowShowNotify, debug, allowShowPageWhenScreenLock,
        // useTextureView, supportMultiProcess.
        private final boolean[] flags = new boolean[5];
        private int[] directDownloadNetworkTypes = new int[0];

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder appName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder titleBarTheme(int theme) {
            this.titleBarTheme = theme;
            return this;
        }

        /** The network types on which downloads may start without asking. */
        public Builder directDownloadNetworkType(int... networkTypes) {
            this.directDownloadNetworkTypes = networkTypes.clone();
            return this;
        }

        public Builder allowShowNotify(boolean on) {
            flags[0] = on;
            return this;
        }

        public Builder debug(boolean on) {
            flags[1] = on;
            return this;
        }

        public Builder allowShowPageWhenScreenLock(boolean on) {
            flags[2] = on;
            return this;
        }

        public Builder useTextureView(boolean on) {
            flags[3] = on;
            return this;
        }

        public Builder supportMultiProcess(boolean on) {
            flags[4] = on;
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig(this);
        }
    }
}
