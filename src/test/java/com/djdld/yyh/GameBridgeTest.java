/*
 * Checks the Java side of the game bridge, driven through GameCommunicateComp's static calls: the
 * stream ad overlay laid over the game activity, the JavaScript answers, WeChat login and share
 * without the client, toasts and TalkingData bury points. Each answer is one log line under the
 * Cocos2dxJavascriptJavaBridge tag, prefixed "[GLThread]", so answers() gives them in the order
 * they were sent. Looper time is advanced by hand for the overlay's countdown, and Harness.await
 * polls for the asynchronous answers, toasts and server reports.
 */
package com.djdld.yyh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import com.blankj.utilcode.util.SPUtils;
import com.landeza.admodule.ADManager;
import com.landeza.game.GameCommunicateComp;
import com.landeza.ui.widget.StreamView;
import com.tendcloud.tenddata.TalkingDataGA;

import gameserver.GameServer;
import javascript.AppActivity;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

/** The stream overlay, the JS answers, WeChat, toasts and bury points. */
@RunWith(RobolectricTestRunner.class)
public class GameBridgeTest {

    /**
     * Read through Harness.reported to see whether the interstitial shown from the overlay was
     * reported.
     */
    private GameServer server;
    private AppActivity game;

    @Before
    public void setUp() throws Exception {
        server = Harness.fresh();
        ADManager.getInstance().startAd();
        game = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    /**
     * Static and package-visible because GameServerCallsTest imports it to read the same answers.
     */
    static List<String> answers() {
        return ShadowLog.getLogsForTag(Cocos2dxJavascriptJavaBridge.TAG).stream().map(l -> l.msg).collect(Collectors.toList());
    }

    /** init, then the overlay parts: the dark layer, the scroll view holding the ad container, the stream view. */
    private View[] overlay() {
        GameCommunicateComp.init();
        // Lets any work that init posted to the main looper run, so the overlay views are attached
        // before they are counted.
        ShadowLooper.idleMainLooper();
        ViewGroup content = game.findViewById(android.R.id.content);
        // The content view must hold exactly four children, the first of them not part of the
        // overlay, so indexes 1 to 3 are the dark layer, the scroll view and the stream view in
        // that order.
        assertEquals(4, content.getChildCount());
        return new View[]{content.getChildAt(1), content.getChildAt(2), content.getChildAt(3)};
    }

    @Test
    public void streamOverlayCountsDownShowsInterstitialAndNormalPickAnswersAndReloadsAd() throws Exception {
        View[] overlay = overlay();
        FrameLayout adContainer = (FrameLayout) ((ScrollView) overlay[1]).getChildAt(0);
        StreamView stream = (StreamView) overlay[2];
        // An ad is already loaded into the container before any show; firstAd is kept to prove
        // that a different view replaces it after the pick.
        assertEquals(1, adContainer.getChildCount());
        View firstAd = adContainer.getChildAt(0);
        assertEquals(View.INVISIBLE, stream.getVisibility());

        GameCommunicateComp.showStreamAdByMoneyCar("100", 1, true, 1, true);
        // One second in, the countdown shows and the normal pick stays hidden; three more seconds
        // of looper clock, four in all, bring the normal pick up.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        for (View part : overlay) assertEquals(View.VISIBLE, part.getVisibility());
        assertEquals(View.VISIBLE, stream.findViewById(R.id.tvCountTime).getVisibility());
        assertEquals(View.INVISIBLE, stream.findViewById(R.id.btnNormalPick).getVisibility());
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, stream.findViewById(R.id.btnNormalPick).getVisibility());
        // With the third argument true, an interstitial is shown; it reaches the test server as a
        // report with event "90020", and a null slot accepts any slot.
        Harness.await(() -> Harness.reported(server, "90020", null));

        int buried = ShadowLog.getLogsForTag(TalkingDataGA.TAG).size();
        adContainer.getChildAt(0).performClick();
        // A click on the loaded ad adds exactly one TalkingData log line.
        assertEquals(buried + 1, ShadowLog.getLogsForTag(TalkingDataGA.TAG).size());
        stream.findViewById(R.id.btnNormalPick).performClick();
        // Waits for both conditions, because the two answers and the refilled container need not
        // arrive in the same looper round.
        Harness.await(() -> answers().size() == 2 && adContainer.getChildCount() == 1);
        assertEquals("[GLThread] window.callNative.showStreamAdCallBack('0')", answers().get(0));
        // The normal pick answers the stream callback with '0' first, then closes the free-gold
        // panel, then hides every overlay part.
        assertEquals("[GLThread] window.callNative.colseFreeGoldPanel('')", answers().get(1));
        for (View part : overlay) assertEquals(View.INVISIBLE, part.getVisibility());
        assertNotSame(firstAd, adContainer.getChildAt(0));
    }

    @Test
    public void videoPickPlaysRewardVideoAndAnswers() throws Exception {
        StreamView stream = (StreamView) overlay()[2];
        GameCommunicateComp.showStreamAdByMoneyCar("100", 1, false, 1, true);
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, stream.findViewById(R.id.btnVideoPick).getVisibility());

        stream.findViewById(R.id.btnVideoPick).performClick();
        // The video pick plays a reward video; the answers include videoCallback() and the panel
        // close, and the stream view is hidden again.
        Harness.await(() -> answers().contains("[GLThread] window.callNative.videoCallback()"));
        assertTrue(answers().contains("[GLThread] window.callNative.colseFreeGoldPanel('')"));
        assertEquals(View.INVISIBLE, stream.getVisibility());
    }

    @Test
    public void noInterstitialWhileVideoRunsOrWhenNotAskedAndNoVideoPickForSingleReward() throws Exception {
        StreamView stream = (StreamView) overlay()[2];
        GameCommunicateComp.showStreamAdByMoneyCar("100", 1, false, 0, false);
        // Four seconds pass the countdown, yet with the arguments false, 0, false the video pick
        // stays GONE rather than merely hidden.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertEquals(View.GONE, stream.findViewById(R.id.btnVideoPick).getVisibility());

        // Marks a reward video as running; the interstitial asked for by the next call must not be
        // shown or reported.
        SPUtils.getInstance().put("isRunVideoAd", true);
        GameCommunicateComp.showStreamAdByMoneyCar("100", 1, true, 0, false);
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        // Real time for a report request to reach the test server, since reported only sees what
        // the server has recorded; without it the check could pass too early.
        Thread.sleep(300);
        assertFalse(Harness.reported(server, "90020", null));
    }

    @Test
    public void finishTaskCallBackSendsEachTypeEscapedOnTheGlThread() throws Exception {
        // The array index is the type number given to finishTaskCallBack, 0 to 12; "%s" marks
        // where the escaped argument goes, and videoCallback() takes none.
        String[] calls = {"sessionId('%s')", "wxLoginCallBack('%s')", "videoCallback()", "goldAmountCallBack('%s')",
                "cookieValidCallBack('%s')", "showSplashAdCallBack('%s')", "showStreamAdCallBack('%s')",
                "videoPickMoneyOneCallBack('%s')", "videoPickMoneyTwoCallBack('%s')", "validUserCallBack('%s')",
                "videoPickCallBack('%s')", "colseFreeGoldPanel('%s')", "shareDataCallback('%s')"};
        for (int type = 0; type < calls.length; type++) {
            // The argument holds a quote, a newline and a backslash; the expected text escapes
            // each one, so it's becomes it\'s, the newline becomes backslash n, and one backslash
            // becomes two.
            GameCommunicateComp.finishTaskCallBack("it's\n\\ok", type);
            // Copied into an effectively final local for the lambda; each type adds exactly one
            // answer, so type 0 waits for one answer and type 12 for thirteen.
            int count = type + 1;
            Harness.await(() -> answers().size() == count);
            assertEquals("[GLThread] window.callNative." + String.format(calls[type], "it\\'s\\n\\\\ok"), answers().get(type));
        }
    }

    @Test
    public void wxLoginAndWxShareSayWeChatIsNotInstalled() throws Exception {
        GameCommunicateComp.wxLogin(0);
        Harness.await(() -> "您的设备未安装微信客户端".equals(ShadowToast.getTextOfLatestToast()));
        // Cleared between the two calls so that the second await cannot pass on the toast left by
        // wxLogin.
        ShadowToast.reset();
        GameCommunicateComp.wxShare(1, "http://127.0.0.1/invite");
        Harness.await(() -> "您的设备未安装微信客户端".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void showToastAndBuryPointsReportTheRightEventName() throws Exception {
        GameCommunicateComp.showToast("提示");
        Harness.await(() -> "提示".equals(ShadowToast.getTextOfLatestToast()));

        GameCommunicateComp.buryPoints(301, "-1");
        GameCommunicateComp.buryPoints(999, "x");
        List<String> events = ShadowLog.getLogsForTag(TalkingDataGA.TAG).stream().map(l -> l.msg)
                .filter(m -> m.startsWith("onEvent")).collect(Collectors.toList());
        // Only the last two onEvent lines are read, so earlier events logged during setup do not
        // matter; both 301 and 999 give the same event name, with the second argument stored as
        // the value.
        assertEquals("onEvent 插屏广告展示 {插屏广告展示=-1}", events.get(events.size() - 2));
        assertEquals("onEvent 插屏广告展示 {插屏广告展示=x}", events.get(events.size() - 1));
    }
}
