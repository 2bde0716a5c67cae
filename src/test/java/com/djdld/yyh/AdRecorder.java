/*
 * Records ad callback names in arrival order so tests can compare sequences. It serves as the
 * callback for reward video, interstitial, banner and info stream, and splash() adds a splash
 * callback that writes to the same list.
 */
package com.djdld.yyh;

import com.landeza.admodule.ad.banner.BannerCallBack;
import com.landeza.admodule.ad.infostream.InfoStreamCallBack;
import com.landeza.admodule.ad.insert.InsertCallBack;
import com.landeza.admodule.ad.rewardvideo.CSJRewardVideoClient;
import com.landeza.admodule.ad.rewardvideo.RewardVideoCallBack;
import com.landeza.admodule.ad.splash.SplashCallBack;

import java.util.ArrayList;
import java.util.List;

/** Records the ad callbacks it gets, in order. */
public class AdRecorder implements RewardVideoCallBack, InsertCallBack, BannerCallBack, InfoStreamCallBack {

    /**
     * Several methods share one name: "close" comes from onAdClose and adClose; "click" from
     * onAdClicked, click and onAdClick; "success" from loadSuccess and showSuccess; "failed" from
     * loadFailed and showFailed. Tests therefore see the sequence, not which interface fired.
     */
    public final List<String> events = new ArrayList<>();
    /**
     * Captures CSJRewardVideoClient.isRewardVideoPlaying at the moment onAdShow fires, so a test
     * can check the playing state at show time.
     */
    public boolean playingAtShow;

    @Override
    public void onAdShow() {
        playingAtShow = CSJRewardVideoClient.isRewardVideoPlaying();
        events.add("show");
    }

    @Override
    public void onAdClicked() {
        events.add("click");
    }

    @Override
    public void onAdClose() {
        events.add("close");
    }

    @Override
    public void onVideoComplete() {
        events.add("complete");
    }

    @Override
    public void adClose() {
        events.add("close");
    }

    @Override
    public void loadFailed() {
        events.add("failed");
    }

    @Override
    public void loadSuccess() {
        events.add("success");
    }

    @Override
    public void click() {
        events.add("click");
    }

    @Override
    public void showSuccess() {
        events.add("success");
    }

    @Override
    public void showFailed() {
        events.add("failed");
    }

    @Override
    public void onAdClick() {
        events.add("click");
    }

    public SplashCallBack splash() {
        // Only this anonymous callback produces "skip", and it writes to the recorder's own events
        // list.
        return new SplashCallBack() {
            @Override
            public void loadFailed() {
                events.add("failed");
            }

            @Override
            public void click() {
                events.add("click");
            }

            @Override
            public void skip() {
                events.add("skip");
            }

            @Override
            public void loadSuccess() {
                events.add("success");
            }
        };
    }
}
