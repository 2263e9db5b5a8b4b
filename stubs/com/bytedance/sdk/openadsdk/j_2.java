/*
 * Stand-in for the ByteDance ad SDK (com.bytedance.sdk.openadsdk): the SDK configuration that
 * ByteDanceAdapter.initSdk builds with j_2.a and hands to o.a.
 */
package com.bytedance.sdk.openadsdk;

import java.util.Arrays;

public class j_2 {
    final String appId;
    final String appName;
    final int theme;
    final boolean[] flags;
    final int[] networkTypes;

    private j_2(a b) {
        appId = b.appId;
        appName = b.appName;
        theme = b.theme;
        flags = b.flags.clone();
        networkTypes = b.networkTypes;
    }

    @Override
    public String toString() {
        return "appId=" + appId + ", appName=" + appName + ", theme=" + theme
                + ", flags=" + Arrays.toString(flags) + ", networkTypes=" + Arrays.toString(networkTypes);
    }

    public static class a {
        private String appId;
        private String appName;
        private int theme;
        // The five switches set by a(boolean) .. e(boolean), in that order.
        private final boolean[] flags = new boolean[5];
        private int[] networkTypes = new int[0];

        public a a(String appId) {
            this.appId = appId;
            return this;
        }

        public a b(String appName) {
            this.appName = appName;
            return this;
        }

        public a a(int theme) {
            this.theme = theme;
            return this;
        }

        public a a(int... networkTypes) {
            this.networkTypes = networkTypes.clone();
            return this;
        }

        public a a(boolean on) {
            flags[0] = on;
            return this;
        }

        public a b(boolean on) {
            flags[1] = on;
            return this;
        }

        public a c(boolean on) {
            flags[2] = on;
            return this;
        }

        public a d(boolean on) {
            flags[3] = on;
            return this;
        }

        public a e(boolean on) {
            flags[4] = on;
            return this;
        }

        public j_2 a() {
            return new j_2(this);
        }
    }
}
