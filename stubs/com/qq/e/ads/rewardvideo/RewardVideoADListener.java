/*
 * Stand-in for the GDT ad SDK, which is not served: a small replacement, not the real SDK.
 */
package com.qq.e.ads.rewardvideo;

import com.qq.e.comm.util.AdError;

public interface RewardVideoADListener {
    void onADLoad();

    void onVideoCached();

    void onADShow();

    void onADClick();

    void onVideoComplete();

    void onADClose();

    void onError(AdError error);
}
