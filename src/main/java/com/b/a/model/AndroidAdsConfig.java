/*
 * Groups the four lists parsed from the Android section of the config: ad platforms, ad slots,
 * analytics platforms and games. parseConfig fills every list, leaving an empty list rather than
 * null for a missing section. A fresh instance holds nulls until the setters run.
 */
package com.b.a.model;

import java.util.List;

/**
 * @Description: android in json config
 */
public class AndroidAdsConfig {
    /**
     * The fields are public as well as exposed through getters and setters, so callers may replace
     * the lists directly.
     */
    public List<AdPlatformInfo> platform;
    public List<AdsInfo> ads;
    public List<AnalyticPlatformInfo> analytics;
    public List<GameInfo> games;

    public List<AdPlatformInfo> getPlatform() {
        return platform;
    }

    public void setPlatform(List<AdPlatformInfo> platform) {
        this.platform = platform;
    }

    public List<AdsInfo> getAds() {
        return ads;
    }

    public void setAds(List<AdsInfo> ads) {
        this.ads = ads;
    }

    public List<AnalyticPlatformInfo> getAnalytics() {
        return analytics;
    }

    public void setAnalytics(List<AnalyticPlatformInfo> analytics) {
        this.analytics = analytics;
    }

    public List<GameInfo> getGames() {
        return games;
    }

    public void setGames(List<GameInfo> games) {
        this.games = games;
    }

    @Override
    public String toString() {
        return "AndroidAdsConfig{" +
                "platform=" + platform +
                ", ads=" + ads +
                ", analytics=" + analytics +
                ", games=" + games +
                '}';
    }
}
