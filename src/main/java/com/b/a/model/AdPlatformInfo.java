/*
 * Holds one entry of the Android platform array: a platform type, app ID, secret, app name and
 * enabled flag. ConfigLoader.parsePlatforms fills it through its setters.
 */
package com.b.a.model;

/**
 * @Description: json/adPlatform
 */
public class AdPlatformInfo {

    /**
     * Stays null when the array element was not a JSON object; otherwise it is an empty string if
     * the key is absent.
     */
    private String platformType;

    private String appId;

    private String secret;

    private String appName;

    /**
     * Defaults to false, which is also what parsePlatforms stores when the entry lacks enable or
     * is not an object.
     */
    private boolean enable;

    public String getPlatformType() {
        return platformType;
    }

    public void setPlatformType(String platformType) {
        this.platformType = platformType;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getSecret() {
        return secret;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }

    public boolean isEnable() {
        return enable;
    }

    @Override
    public String toString() {
        return "AdPlatformInfo{" +
                "platformType='" + platformType + '\'' +
                ", appId='" + appId + '\'' +
                ", secret='" + secret + '\'' +
                ", appName='" + appName + '\'' +
                ", enable=" + enable +
                '}';
    }
}
