/*
 * Stand-in for the GDT ad SDK, which is not served: a small replacement, not the real SDK.
 */
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;

import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.util.AdError;

/**
 * An empty position id fails with onError; any other loads on the main looper, and showAD()
 * plays by calling show, complete and close in order.
 */
public class RewardVideoAD {

    private final String posId;
    private final RewardVideoADListener listener;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        GDTADManager.MAIN.post(() -> {
            if (posId == null || posId.isEmpty()) {
                listener.onError(new AdError(-1, "empty position id"));
                return;
            }
            listener.onADLoad();
            listener.onVideoCached();
        });
    }

    /**
     * Plays no video: show, complete and close are posted back to back, where the GDT SDK spaces
     * them over playback.
     */
    public void showAD(Activity activity) {
        GDTADManager.MAIN.post(listener::onADShow);
        GDTADManager.MAIN.post(listener::onVideoComplete);
        GDTADManager.MAIN.post(listener::onADClose);
    }
}
