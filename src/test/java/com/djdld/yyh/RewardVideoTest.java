/*
 * Plays reward videos through the CSJ and KS clients under Robolectric, checking callback order,
 * the playing flag and the reports the server receives. setUp resets state with Harness.fresh,
 * starts ads and builds an AppActivity. Each test passes an AdRecorder, which collects callback
 * names such as show, complete and close. The KS test shows that its client gives no callbacks
 * until its ids are stored and startAd runs again.
 */
package com.djdld.yyh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.landeza.admodule.ADManager;
import com.landeza.admodule.ad.rewardvideo.CSJRewardVideoClient;
import com.landeza.admodule.ad.rewardvideo.KSRewardVideoClient;
import com.landeza.admodule.ad.rewardvideo.RewardVideoClient;
import com.landeza.admodule.util.SharePreferenceUtils;

import gameserver.GameServer;
import javascript.AppActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** The CSJ reward video through RewardVideoClient, and the KS reward video. */
@RunWith(RobolectricTestRunner.class)
public class RewardVideoTest {

    private GameServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = Harness.fresh();
        app = RuntimeEnvironment.getApplication();
        ADManager.getInstance().startAd();
        Robolectric.buildActivity(AppActivity.class).setup();
    }

    @Test
    public void rewardVideoLoadsPlaysReportsAndSetsPlayingFlags() throws Exception {
        AdRecorder video = new AdRecorder();
        RewardVideoClient.getInstance().startRewardVideo(video);
        // Waits for close, the last callback, before checking the order.
        Harness.await(() -> video.events.contains("close"));

        assertEquals(Arrays.asList("show", "complete", "close"), video.events);
        // playingAtShow holds the flag's value at the show callback, which must be true; after
        // close the flag must be false again.
        assertTrue(video.playingAtShow);
        assertFalse(CSJRewardVideoClient.isRewardVideoPlaying());
        String slot = "YOUR_CSJ_SLOT_ID_1";
        // Codes 90000, 90002 and 90001 must each be reported with the slot, and the single await
        // accepts them in any order.
        Harness.await(() -> Harness.reported(server, "90000", slot) && Harness.reported(server, "90002", slot)
                && Harness.reported(server, "90001", slot));
    }

    @Test
    public void cachedVideoPlaysWithoutNewLoadAndFailedLoadToastsAndReportsError() throws Exception {
        // A video is cached first. Then CSJ is reinitialised with an empty reward slot, so the
        // cached video still plays, but the next start has no slot to load from and fails.
        RewardVideoClient.getInstance().initRewardVideoCache(null, null, null);
        ShadowLooper.idleMainLooper();
        ADManager.getInstance().initCSJ(app, "YOUR_AD_APP_ID", "YOUR_CSJ_APP_ID", "", "splash", "banner", "", "insert", "feed", "full");

        AdRecorder cached = new AdRecorder();
        RewardVideoClient.getInstance().startRewardVideo(cached);
        Harness.await(() -> cached.events.contains("close"));

        AdRecorder failed = new AdRecorder();
        RewardVideoClient.getInstance().startRewardVideo(failed);
        // The failure shows a toast and reports "error" with an empty slot, and the recorder gets
        // no callbacks.
        Harness.await(() -> "广告加载失败。。。".equals(ShadowToast.getTextOfLatestToast()) && Harness.reported(server, "error", ""));
        assertTrue(failed.events.isEmpty());
    }

    @Test
    public void ksRewardVideoRunsOnlyOnceKsIsInitialisedFromStoredIds() throws Exception {
        AdRecorder early = new AdRecorder();
        // Before KS is initialised, startKSCache produces no callbacks.
        KSRewardVideoClient.getInstance().startKSCache(early, true);
        ShadowLooper.idleMainLooper();
        assertTrue(early.events.isEmpty());

        // Storing both KS ids and then calling startAd again is what initialises KS.
        SharePreferenceUtils.put(app, "KS_app_id", "ks-app");
        SharePreferenceUtils.put(app, "KS_reward_id", "90010001");
        ADManager.getInstance().startAd();
        assertTrue(ADManager.isInitKSed());

        AdRecorder ks = new AdRecorder();
        // With false, startKSCache only loads and gives no callbacks; showKS_Ad is what plays.
        KSRewardVideoClient.getInstance().startKSCache(ks, false);
        ShadowLooper.idleMainLooper();
        assertTrue(ks.events.isEmpty());
        // showKS_Ad plays twice in a row, and both plays report 90200 and 90201 with the stored
        // reward id.
        KSRewardVideoClient.getInstance().showKS_Ad(ks);
        Harness.await(() -> ks.events.contains("close"));
        assertEquals(Arrays.asList("show", "complete", "close"), ks.events);
        AdRecorder again = new AdRecorder();
        KSRewardVideoClient.getInstance().showKS_Ad(again);
        Harness.await(() -> again.events.contains("close"));
        Harness.await(() -> Harness.reported(server, "90200", "90010001") && Harness.reported(server, "90201", "90010001"));

        // With reward id "0", the load fails and is reported as "error" with slot "0".
        SharePreferenceUtils.put(app, "KS_reward_id", "0");
        KSRewardVideoClient.getInstance().startKSCache(new AdRecorder(), true);
        Harness.await(() -> Harness.reported(server, "error", "0"));
    }
}
