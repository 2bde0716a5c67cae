/*
 * Stand-in for the GDT ad SDK, which is not served: a small replacement, not the real SDK.
 */
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.content.Context;

import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.util.AdError;

/**
 * An empty position id fails with onNoAD; any other loads on the main looper, and show() exposes
 * and closes the ad in order.
 */
public class UnifiedInterstitialAD {

    private final String posId;
    private final UnifiedInterstitialADListener listener;

    public UnifiedInterstitialAD(Context context, String posId, UnifiedInterstitialADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        GDTADManager.MAIN.post(() -> {
            if (posId == null || posId.isEmpty()) {
                listener.onNoAD(new AdError(-1, "empty position id"));
            } else {
                listener.onADReceive();
            }
        });
    }

    /**
     * Shows no ad: exposure and close are posted back to back, where the GDT SDK waits for the
     * user to close it.
     */
    public void show(Activity activity) {
        GDTADManager.MAIN.post(listener::onADExposure);
        GDTADManager.MAIN.post(listener::onADClosed);
    }
}
