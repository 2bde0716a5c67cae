/*
 * Stand-in for the CSJ (Pangle) ad SDK, which is not served: a small replacement, not the real SDK.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

/**
 * Plays by calling show, complete and close in order on the main looper.
 */
public class TTFullScreenVideoAd {

    private FullScreenVideoAdInteractionListener listener;

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity) {
        final FullScreenVideoAdInteractionListener l = listener;
        TTAdNative.MAIN.post(l::onAdShow);
        TTAdNative.MAIN.post(l::onVideoComplete);
        TTAdNative.MAIN.post(l::onAdClose);
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }
}
