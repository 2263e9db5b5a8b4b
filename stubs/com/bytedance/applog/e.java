/*
 * Stand-in for the ByteDance AppLog analytics SDK's init config (com.bytedance.applog.e), which no
 * registry here serves. It holds the app id and channel it is built with and the two values the
 * project sets on it; a_2.a(Context, e) logs them under the tag "AppLog".
 */
package com.bytedance.applog;

public class e {
    final String appId;
    final String channel;
    int intOption;
    boolean boolOption;

    public e(String appId, String channel) {
        this.appId = appId;
        this.channel = channel;
    }

    public void a(int value) {
        intOption = value;
    }

    public void a(boolean value) {
        boolOption = value;
    }
}
