/*
 * Receives display, click, close and playback-completion events from both ad clients.
 */
package com.landeza.admodule.ad.rewardvideo;

/**
 * rewardVideo广告回调
 */
public interface RewardVideoCallBack {
    void onAdShow();

    void onAdClicked();

    void onAdClose();

    void onVideoComplete();
}
