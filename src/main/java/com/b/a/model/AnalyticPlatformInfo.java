/*
 * Holds one entry of the Android analytics array: platform type, app ID, name, secret, key,
 * channel, an enabled flag, and a schedule type and value. ConfigLoader.parseAnalytics fills all
 * of them.
 */
package com.b.a.model;

/**
 * @Description: json/analytic
 */
public class AnalyticPlatformInfo {

    /**
     * Strings are never null after parsing, because optString returns an empty string for absent
     * keys.
     */
    private String platformType;

    private String appId;

    private String appName;

    /**
     * Filled from appSecret and appKey. toString leaves both out, while it prints every other
     * field.
     */
    private String appSecret;
    private String appKey;

    /**
     * False unless the entry's enable value is true, following optBoolean's default.
     */
    private boolean enable;

    /**
     * Comes from the entry's own channel key, and is an empty string when the key is missing.
     */
    private String channel;

    /**
     * Both schedule fields keep the JSON strings exactly as read, empty when absent; nothing here
     * interprets them.
     */
    private String scheduleType;

    private String scheduleValue;

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public String getPlatformType() {
        return platformType;
    }

    public void setPlatformType(String platformType) {
        this.platformType = platformType;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public void setAppSecret(String appSecret) {
        this.appSecret = appSecret;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setScheduleType(String scheduleType) {
        this.scheduleType = scheduleType;
    }

    public String getScheduleType() {
        return scheduleType;
    }

    public void setScheduleValue(String scheduleValue) {
        this.scheduleValue = scheduleValue;
    }

    public String getScheduleValue() {
        return scheduleValue;
    }

    @Override
    public String toString() {
        return "AnalyticPlatformInfo{" +
                "platformType='" + platformType + '\'' +
                ", appId='" + appId + '\'' +
                ", appName='" + appName + '\'' +
                ", enable=" + enable +
                ", channel='" + channel + '\'' +
                ", scheduleType=" + scheduleType +
                ", scheduleValue='" + scheduleValue + '\'' +
                '}';
    }
}
