/*
 * Callback for full-screen video ads: shown, finished playing, closed or clicked.
 */
package com.landeza.admodule.ad.shortVideo;

/**
 * 全屏视频广告回调
 */
public interface CsjShortCallBack {

    void onAdShow();

    void onVideoComplete();

    void onAdClose();

    void onAdClicked();
}
