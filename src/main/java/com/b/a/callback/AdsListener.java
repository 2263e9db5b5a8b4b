package com.b.a.callback;

/**
 * @Description: 广告监听事件
 */
public interface AdsListener {

    /**
     * Every callback carries the slot's adType and adUnitId. Only close and video-complete also
     * carry the media extra a reward video was requested with (empty where there is none).
     */
    void hippoAdsLoaded(String adUnitId,
                        String adType);

    void hippoAdsError(String adUnitId,
                       String adType,
                       int code,
                       String errorMessage);

    void hippoAdsShown(String adUnitId,
                       String adType);

    void hippoAdsClicked(String adUnitId,
                         String adType);

    void hippoAdsClosed(String adUnitId,
                        String adType,
                        String rewardExtra);

    void hippoAdsVideoComplete(String adUnitId,
                               String adType,
                               String rewardExtra);

}
