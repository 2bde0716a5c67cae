/*
 * Stand-in for the KS (Kuaishou) ad SDK, which is not served: a small replacement, not the real SDK.
 */
package com.kwad.sdk.export.i;

import android.app.Activity;

import com.kwad.sdk.video.VideoPlayConfig;

/**
 * Plays by calling start, end and dismiss in order on the main looper; once shown, it is no
 * longer enabled.
 */
public class KsRewardVideoAd {

    private RewardAdInteractionListener listener;
    private boolean shown;

    public boolean isAdEnable() {
        return !shown;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Never calls onRewardVerify, unlike the real ad.
     */
    public void showRewardVideoAd(Activity activity, VideoPlayConfig config) {
        final RewardAdInteractionListener l = listener;
        shown = true;
        IAdRequestManager.MAIN.post(l::onVideoPlayStart);
        IAdRequestManager.MAIN.post(l::onVideoPlayEnd);
        IAdRequestManager.MAIN.post(l::onPageDismiss);
    }

    public interface RewardAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onRewardVerify();
    }
}
