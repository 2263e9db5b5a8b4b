package com.b.a.callback;

/**
 * @Description: 广告初始化接口
 */
public interface AdInitListener {

    /**
     * 广告初始化成功
     */
    void onInitSuccess();

    /**
     * 广告初始化失败
     */
    void onInitFailure(int errorCode, String errorMsg);

}
