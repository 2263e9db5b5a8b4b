/*
 * Holds one configured ad slot from the Android ads array: its own unit ID and type, an enabled
 * flag, and the ordered list of AdBean units that map the slot onto individual ad platforms.
 * ConfigLoader.parseAds fills it, and readers get the slot ID, the flag and the unit list.
 */
package com.b.a.model;

import java.util.List;

/**
 * @Description: json/ads
 */
public class AdsInfo {

    private String adUnitId;

    private String adType;

    /**
     * Keeps the list reference passed to setAdUnits, so later changes to that list show here.
     * parseAds passes a fresh list for each slot, which is empty when the slot's adUnits array is
     * empty.
     */
    private List<AdBean> adUnits;

    private boolean enable;

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdUnits(List<AdBean> adUnits) {
        this.adUnits = adUnits;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public boolean isEnable() {
        return enable;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public List<AdBean> getAdUnits() {
        return adUnits;
    }

    @Override
    public String toString() {
        return "AdsInfo{" +
                "adUnitId='" + adUnitId + '\'' +
                ", adType='" + adType + '\'' +
                ", adUnits=" + adUnits +
                ", enable=" + enable +
                '}';
    }

    /**
     * Holds one platform-specific unit within a slot, taken from an element of adUnits: platform
     * type, platform unit ID, enabled flag, height and timeout. height and timeout are 0 when the
     * JSON omits them, since parseAds reads them with optInt.
     */
    public static class AdBean {

        private String platformType;

        private String platformAdUnitId;

        private boolean enable;
        //广告高度
        private int height;
        //广告展示等待时间
        private int timeout;

        public String getPlatformType() {
            return platformType;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setPlatformType(String platformType) {
            this.platformType = platformType;
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }

        public String getPlatformAdUnitId() {
            return platformAdUnitId;
        }

        public void setTimeout(int timeout) {
            this.timeout = timeout;
        }

        public void setPlatformAdUnitId(String platformAdUnitId) {
            this.platformAdUnitId = platformAdUnitId;
        }

        public boolean isEnable() {
            return enable;
        }

        public int getHeight() {
            return height;
        }

        public int getTimeout() {
            return timeout;
        }

        @Override
        public String toString() {
            return "AdBean{" +
                    "platformType='" + platformType + '\'' +
                    ", platformAdUnitId='" + platformAdUnitId + '\'' +
                    ", enable=" + enable +'\'' +
                    ", height='" + height + '\'' +
                    ", timeout=" + timeout +
                    '}';
        }
    }

}
