/*
 * Holds one entry of the Android games array: platform type, app ID, share app ID, ad app ID and
 * an enabled flag. ConfigLoader.parseGames fills it.
 */
package com.b.a.model;

/**
 * @Description: game
 */
public class GameInfo {

    private String platformType;

    private String appId;

    private String shareAppId;

    private String adAppId;

    /**
     * False unless the entry's enable is true. parseGames uses optBoolean, which returns false
     * when the key is absent.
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

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getShareAppId() {
        return shareAppId;
    }

    public void setShareAppId(String shareAppId) {
        this.shareAppId = shareAppId;
    }

    public String getAdAppId() {
        return adAppId;
    }

    public void setAdAppId(String adAppId) {
        this.adAppId = adAppId;
    }

    public boolean isEnable() {
        return enable;
    }

    /**
     * Labels the platform type as platformtype, so the log text differs from the JSON key
     * platformType.
     */
    @Override
    public String toString() {
        return "GameInfo{" +
                "platformtype='" + platformType + '\'' +
                ", appId='" + appId + '\'' +
                ", shareAppId='" + shareAppId + '\'' +
                ", adAppId='" + adAppId + '\'' +
                ", enable=" + enable +
                '}';
    }
}
