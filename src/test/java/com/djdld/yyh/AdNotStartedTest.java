/*
 * Checks the ad clients when ADManager.startAd has never run in this JVM. After a fresh server and
 * a live AppActivity, the test calls every client once, runs the main looper, and then checks
 * toasts, container children and the recorded callbacks.
 */
package com.djdld.yyh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;

import com.landeza.admodule.ADManager;
import com.landeza.admodule.ad.banner.BannerClient;
import com.landeza.admodule.ad.infostream.InfoStreamAdClient;
import com.landeza.admodule.ad.insert.InsertAdClient;
import com.landeza.admodule.ad.rewardvideo.KSRewardVideoClient;
import com.landeza.admodule.ad.rewardvideo.RewardVideoClient;
import com.landeza.admodule.ad.splash.SplashClient;

import javascript.AppActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** The ad module before ADManager.startAd (nothing in this JVM starts the ads): nothing plays, and the views that a screen waits on fail. */
@RunWith(RobolectricTestRunner.class)
public class AdNotStartedTest {

    @Test
    public void adsBeforeStartAdToastFailOrDoNothing() throws Exception {
        Harness.fresh();
        AppActivity game = Robolectric.buildActivity(AppActivity.class).setup().get();
        // Precondition: ADManager must report that it is not initialized.
        assertFalse(ADManager.isInitTTed());

        AdRecorder insert = new AdRecorder();
        InsertAdClient.getInstance().loadInsertAd(insert);
        AdRecorder video = new AdRecorder();
        RewardVideoClient.getInstance().startRewardVideo(video);
        // Both video calls share one recorder, so an empty list proves that neither played.
        KSRewardVideoClient.getInstance().startKSCache(video, true);
        // One container is shared by banner, splash and feed, so a child count of 0 covers all
        // three.
        FrameLayout box = new FrameLayout(game);
        AdRecorder banner = new AdRecorder();
        BannerClient.getInstance().showBanner(box, 600, 90, banner);
        AdRecorder splash = new AdRecorder();
        SplashClient.getInstance().loadSplashAd(box, splash.splash());
        AdRecorder feed = new AdRecorder();
        InfoStreamAdClient.getInstance().loadZXRInfoStraem(box, feed);
        ShadowLooper.idleMainLooper();

        // The latest toast must equal this text, even though the insert call was not the last call
        // made.
        assertEquals("TT插屏：没有初始化", ShadowToast.getTextOfLatestToast());
        assertTrue(insert.events.isEmpty() && video.events.isEmpty());
        assertEquals(0, box.getChildCount());
        // The feed, banner and splash views must each record one "failed".
        assertEquals(Arrays.asList("failed"), feed.events);
        assertEquals(Arrays.asList("failed"), banner.events);
        assertEquals(Arrays.asList("failed"), splash.events);
    }
}
