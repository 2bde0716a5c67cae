/*
 * Drives reward-video tasks through the ad module's TaskScheduler under Robolectric and checks
 * which tasks finished, and in what order, from the messages logged under the "AdTask" tag. Before
 * each test, setUp gets a fresh test server with cleared stored data from Harness.fresh, starts
 * the ad module and then sets up the game activity. Tests wait on the log with Harness.await, then
 * call settle so that a task finishing late would still show up before the exact-list assertions.
 */
package com.djdld.yyh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.landeza.admodule.ADManager;
import com.landeza.admodule.ad.rewardvideo.RewardVideoClient;
import com.landeza.admodule.taskqueue.TaskScheduler;
import com.landeza.admodule.taskqueue.adtask.AutoPlayKSRewardVideoTask;
import com.landeza.admodule.taskqueue.adtask.KSRewardVideoNoAutotask;
import com.landeza.admodule.taskqueue.adtask.TTRewardVideoNoAutotask;
import com.landeza.admodule.util.SharePreferenceUtils;

import javascript.AppActivity;

import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

/** The auto-play chain through AdControlManager, TaskScheduler and the tasks. */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING) // the company sequence and the ad SDKs' state are static
public class AutoPlayChainTest {

    @Before
    public void setUp() throws Exception {
        // Runs first so the stored preferences are cleared before the ad module starts and reads
        // them.
        Harness.fresh();
        ADManager.getInstance().startAd();
        Robolectric.buildActivity(AppActivity.class).setup();
    }

    /**
     * Each message has the form "--finishTask-<name>", and the list keeps log order, so comparing
     * whole lists checks both which tasks finished and their order.
     */
    private static List<String> finished() {
        return ShadowLog.getLogsForTag("AdTask").stream().map(l -> l.msg).collect(Collectors.toList());
    }

    /**
     * Thirty rounds of 10 ms of looper clock plus 10 ms of real sleep, about 300 ms of each, so
     * posted or background work has time to log before a test asserts that nothing more finished.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
    }

    @Test
    public void eachManualVideoIsFollowedByOneAutoPlayedVideoOfTheNextCompany() throws Exception {
        // Waits for the first finish before starting the second video, so the two manual starts
        // cannot overlap in the queue.
        RewardVideoClient.getInstance().startRewardVideo(new AdRecorder());
        Harness.await(() -> finished().size() == 1);
        RewardVideoClient.getInstance().startRewardVideo(new AdRecorder());
        Harness.await(() -> finished().size() == 2);
        // Without this pause, an extra auto-played task finishing after the second await would go
        // unseen; after it, exactly two entries must be present, TT then GDT.
        settle();
        assertEquals(Arrays.asList("--finishTask-TT", "--finishTask-GDT"), finished());
    }

    @Test
    public void noAutoTaskHandsCloseToCallerItsPlayingVideoClearsTheWaitingTaskAndAStartThatThrowsReleasesTheQueue() throws Exception {
        // Set before enqueuing, so the first no-auto task starts while a video counts as
        // auto-playing.
        RewardVideoClient.setNowRewardVideoIsAuto(true);
        AdRecorder first = new AdRecorder();
        AdRecorder second = new AdRecorder();
        TaskScheduler.getInstance().enqueue(new TTRewardVideoNoAutotask("first", first));
        // Two no-auto tasks are queued back to back; only the first reaches its recorder, with one
        // "close", and the second never runs or finishes.
        TaskScheduler.getInstance().enqueue(new TTRewardVideoNoAutotask("second", second));

        Harness.await(() -> finished().contains("--finishTask-first"));
        assertEquals(Arrays.asList("close"), first.events);
        settle();
        assertTrue(second.events.isEmpty());
        assertEquals(Arrays.asList("--finishTask-first"), finished());

        SharePreferenceUtils.put(RuntimeEnvironment.getApplication(), "KS_app_id", "ks-app");
        // A reward id that cannot be read as a number; startAd runs again so the ad module picks
        // up these KS settings, and the KS task's start throws.
        SharePreferenceUtils.put(RuntimeEnvironment.getApplication(), "KS_reward_id", "not-a-number");
        ADManager.getInstance().startAd();
        AdRecorder ks = new AdRecorder();
        TaskScheduler.getInstance().enqueue(new KSRewardVideoNoAutotask("ks", ks));
        TaskScheduler.getInstance().enqueue(new AutoPlayKSRewardVideoTask("auto"));
        // The auto task queued behind the failing KS task must still finish, showing that the
        // queue was released, while the KS caller still gets its "close".
        Harness.await(() -> finished().contains("--finishTask-auto"));
        assertEquals(Arrays.asList("close"), ks.events);
    }
}
