/*
 * Endpoint URLs for config and logs, each built once from its path by buildUrl.
 */
package com.ss.union.login.sdk;

import com.ss.union.core.utils.BaseUrls;

public class SdkPaths extends BaseUrls {
    public static final String configPath = buildUrl("/game_sdk/config");
    public static final String logPath = buildUrl("/game_sdk/log/");
    public static final String errorLogPath = buildUrl("/game_sdk/log/error");

}
