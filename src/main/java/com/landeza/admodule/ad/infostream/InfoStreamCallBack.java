/*
 * Callback for feed ads: loaded and rendered, failed to load or render, or clicked.
 */
package com.landeza.admodule.ad.infostream;

/**
 * 信息流广告回调
 */
public interface InfoStreamCallBack {

    void loadSuccess();

    void loadFailed();

    void onAdClick();
}
