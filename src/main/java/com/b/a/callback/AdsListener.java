package com.b.a.callback;

/**
 * @Description: 广告监听事件
 */
public interface AdsListener {

    /**
     * Every callback carries the slot's adType and adUnitId. Only close and video-complete also
     * say which platform served the ad.
     */
    void hippoAdsLoaded(String adType,
                        String adUnitId);

    void hippoAdsError(String adType,
                       String adUnitId,
                       int code,
                       String errorMessage);

    void hippoAdsShown(String adType,
                       String adUnitId);

    void hippoAdsClicked(String adType,
                         String adUnitId);

    void hippoAdsClosed(String adType,
                        String adUnitId,
                        String platformType);

    void hippoAdsVideoComplete(String adType,
                               String adUnitId,
                               String platformType);

}
