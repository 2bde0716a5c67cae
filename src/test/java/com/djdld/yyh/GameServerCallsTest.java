/*
 * Checks the GameCommunicateComp calls that show ads or reach the game server: results are read
 * from what the test server recorded, stored SPUtils values, TalkingData event logs, toasts,
 * started intents and dialogs, and the JavaScript answers from GameBridgeTest.answers. Several
 * tests call login first, because the account and invite calls use the user id and cookie it
 * stores. The last test stops the server and puts a MockWebServer on the same port, first with
 * failing JSON bodies and then with a 500 status, and checks that askForAnswers sees no answers.
 */
package com.djdld.yyh;

import static com.djdld.yyh.GameBridgeTest.answers;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.util.Base64;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.landeza.admodule.ADManager;
import com.landeza.game.GameCommunicateComp;
import com.landeza.sharemodule.RewardAD2Dialog;
import com.tendcloud.tenddata.TalkingDataGA;

import gameserver.GameServer;
import javascript.AppActivity;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.QueueDispatcher;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/** The ads the game asks for, and the server calls the game makes. */
@RunWith(RobolectricTestRunner.class)
public class GameServerCallsTest {

    /**
     * Gives the recorded requests and cookies, and is stopped in the failure test so its port can
     * be taken over.
     */
    private GameServer server;
    private AppActivity game;

    @Before
    public void setUp() throws Exception {
        server = Harness.fresh();
        ADManager.getInstance().startAd();
        game = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    private static boolean buried(String event) {
        // Matches "onEvent", the name and a trailing space, so a name that only begins with the
        // asked one does not count.
        return ShadowLog.getLogsForTag(TalkingDataGA.TAG).stream().anyMatch(l -> l.msg.startsWith("onEvent " + event + " "));
    }

    private static long answered(String call) {
        // Counts answers that contain the text anywhere, so a bare call name matches whatever
        // argument was sent.
        return answers().stream().filter(a -> a.contains(call)).count();
    }

    private static void awaitToast(String text) throws InterruptedException {
        Harness.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static void login() throws InterruptedException {
        GameCommunicateComp.straightLogin();
        // Expects exactly one login answer, so it suits only tests that have not logged in before.
        Harness.await(() -> answered("wxLoginCallBack") == 1);
    }

    @Test
    public void showAdPlaysRewardAndShortVideosWithBuryPointsCounterAndAnswers() throws Exception {
        GameCommunicateComp.showAd(1);
        // showAd(1) plays a reward video; after its answer the show and complete events are
        // logged, the counter is 1, and the running flag is false, read with default true so a
        // missing key would fail.
        Harness.await(() -> answered("videoCallback()") == 1);
        assertTrue(buried("激励视频广告展示") && buried("激励视频广告完播"));
        assertEquals(1, SPUtils.getInstance().getInt("video_ad_num"));
        assertFalse(SPUtils.getInstance().getBoolean("isRunVideoAd", true));

        GameCommunicateComp.showAd(3);
        // The second videoCallback comes from showAd(3), hence a count of 2, with the full-screen
        // show, complete and close events.
        Harness.await(() -> answered("videoCallback()") == 2);
        assertTrue(buried("全屏视频广告展示") && buried("全屏视频广告完播") && buried("全屏视频广告关闭"));
    }

    @Test
    public void showAdShowsInterstitialAndBannerAtTheBottom() throws Exception {
        GameCommunicateComp.showAd(2);
        Harness.await(() -> buried("插屏广告展示"));

        GameCommunicateComp.showAd(4);
        ShadowLooper.idleMainLooper();
        ViewGroup content = game.findViewById(android.R.id.content);
        // The banner from showAd(4) is the last child added to the content view, pinned to the
        // bottom and holding one ad view.
        FrameLayout banner = (FrameLayout) content.getChildAt(content.getChildCount() - 1);
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
        assertEquals(1, banner.getChildCount());
    }

    @Test
    public void straightLoginOnlineStoresIdsAsIntsAndAnswers() throws Exception {
        // getImei also stores the id under "deviceId", and the login request below sends the same
        // value.
        String imei = GameCommunicateComp.getImei();
        assertEquals(imei, SPUtils.getInstance().getString("deviceId"));
        login();

        assertEquals(10001, SPUtils.getInstance().getInt("USER_ID"));
        assertEquals(0, SPUtils.getInstance().getInt("MASTER_ID"));
        // USER_AMOUNT is read with default -1, so the 0 proves the value was stored rather than
        // missing.
        assertEquals(0, SPUtils.getInstance().getInt("USER_AMOUNT", -1));
        assertTrue(answers().get(0).contains("\"id\":10001"));
        // userInfo travels Base64-encoded; decoded, it is pipe-separated and begins with the
        // device id, then "touxiang", then an empty field.
        String userInfo = new String(Base64.decode(server.requests("/user/login").get(0).get("userInfo"), Base64.DEFAULT), StandardCharsets.UTF_8);
        assertTrue(userInfo.startsWith(imei + "|touxiang||"));
        assertTrue(userInfo.contains("|djdld|"));
    }

    @Test
    public void straightLoginOfflineWhenPingFailsStoresIntIds() throws Exception {
        // A broadcast address makes the ping fail, so login takes the offline path; the finally
        // block restores localhost because Harness.pointAt sets ping.host only once per JVM.
        System.setProperty("ping.host", "255.255.255.255");
        try {
            GameCommunicateComp.straightLogin();
        } finally {
            System.setProperty("ping.host", "127.0.0.1");
        }
        // Read right after straightLogin returns, so the offline ids are stored before it returns,
        // while the answer may still arrive later.
        assertEquals(55555, SPUtils.getInstance().getInt("USER_ID"));
        assertEquals(55555, SPUtils.getInstance().getInt("MASTER_ID"));
        Harness.await(() -> answered("wxLoginCallBack('json')") == 1);
        assertTrue(server.requests("/user/login").isEmpty());
    }

    @Test
    public void accountCallsReachServerAndAnswer() throws Exception {
        login();
        // Kept to show that the cookie check below neither changes nor adds a cookie.
        String cookie = SPUtils.getInstance().getString("COOKIE");

        GameCommunicateComp.upGold("5", 1, "签到");
        Harness.await(() -> server.requests("/user/watercourse/add").size() == 1);
        Map<String, String> gold = server.requests("/user/watercourse/add").get(0);
        assertEquals("10001", gold.get("uid"));
        // The stored id 10001 is sent as "uid" and the description as "remake".
        assertEquals("签到", gold.get("remake"));
        GameCommunicateComp.getUserCash();
        // The 5 earned by upGold comes back formatted with two decimals and is stored as
        // MONEY_AMOUNT.
        Harness.await(() -> answered("goldAmountCallBack('{\"userCash\":\"5.00\"}')") == 1);
        assertEquals("5.00", SPUtils.getInstance().getString("MONEY_AMOUNT"));
        GameCommunicateComp.checkCookieValid();
        Harness.await(() -> answered("cookieValidCallBack('1')") == 1);
        assertEquals(cookie, SPUtils.getInstance().getString("COOKIE"));
        // Every request that carried a cookie carried this same one.
        assertEquals(Collections.singleton(cookie), server.cookies());

        GameCommunicateComp.wxx("2");
        // Withdrawing 2 of the 5 earned succeeds; asking for 100 then gets the server's
        // insufficient-balance message as a toast.
        awaitToast("提现申请成功");
        GameCommunicateComp.wxx("100");
        awaitToast("余额不足");

        GameCommunicateComp.upDateCarLevel();
        Harness.await(() -> server.requests("/user/updateLevel").size() == 1);
        SPUtils.getInstance().put("video_ad_num", 3);
        // Resets the counter synchronously, since the next line reads it without waiting.
        GameCommunicateComp.clearAdNum();
        assertEquals(0, SPUtils.getInstance().getInt("video_ad_num"));
    }

    @Test
    public void inviteCallsAnswerAndToastServerMessages() throws Exception {
        // The test server gets one invited friend, listed in the share data with id 20001.
        server.addPrentice("好友");
        GameCommunicateComp.getShareData();
        Harness.await(() -> answered("shareDataCallback('{\"code\":200") == 1);
        assertTrue(answers().get(0).contains("\"prenticeList\":[{\"id\":20001"));
        GameCommunicateComp.getValidUser();
        Harness.await(() -> answered("validUserCallBack('1.0')") == 1);

        GameCommunicateComp.bindMaster("10086");
        // The first binding succeeds; the invite that follows is refused because a master is
        // already bound, and both replies are toasted as the server worded them.
        awaitToast("绑定成功");
        GameCommunicateComp.inviteFriend("10087");
        awaitToast("您已绑定过邀请人");
    }

    @Test
    public void installAppOpensInstallerAndDialogTwoShowsRewardDialog() throws Exception {
        GameCommunicateComp.installApp("update");
        ShadowLooper.idleMainLooper();
        // Starts an ACTION_VIEW of an APK type with a content URI from the app's utilcode
        // FileProvider.
        Intent install = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getData().toString().startsWith("content://com.djdld.yyh.utilcode.fileprovider/"));

        GameCommunicateComp.showVideoRewardDialogTwo("75");
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowDialog.getLatestDialog() instanceof RewardAD2Dialog && ShadowDialog.getLatestDialog().isShowing());
        // Dialog two shows the gold passed in, "75" giving "+75金币".
        assertEquals("+75金币", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvRewardGold)).getText().toString());
    }

    @Test
    public void failingServerEmptyAnswersOrErrorStatusGiveNoJsAnswers() throws Exception {
        // With nothing listening, every call fails to connect and none may answer.
        server.stop();
        askForAnswers();
        MockWebServer empty = new MockWebServer();
        empty.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setBody("{\"code\":500,\"msg\":\"busy\",\"data\":null}");
            }
        });
        // Bound to the same port the app is pointed at; every request gets a 200 response whose
        // body reports code 500 with null data.
        empty.start(InetAddress.getByName("127.0.0.1"), server.port());
        try {
            SPUtils.getInstance().put("COOKIE", "old");
            askForAnswers();
            // After a failed login body the stored cookie is the empty string; the "unset" default
            // shows the key is present, not removed.
            assertEquals("", SPUtils.getInstance().getString("COOKIE", "unset"));

            QueueDispatcher errorStatus = new QueueDispatcher();
            // The queue stays empty, so failFast answers every request with HTTP status 500.
            errorStatus.setFailFast(new MockResponse().setResponseCode(500));
            empty.setDispatcher(errorStatus);
            GameCommunicateComp.getValidUser();
            GameCommunicateComp.bindMaster("10086");
            GameCommunicateComp.inviteFriend("10086");
            GameCommunicateComp.wxx("1");
            // These calls are sent under the 500 status too, and askForAnswers waits long enough
            // for their failures to be handled while it checks the same three answers.
            askForAnswers();
        } finally {
            empty.shutdown();
        }
    }

    /**
     * Sends four calls, then runs about one second of looper clock and real time before checking
     * that no login, cash or cookie answer arrived.
     */
    private static void askForAnswers() throws InterruptedException {
        GameCommunicateComp.straightLogin();
        GameCommunicateComp.getUserCash();
        GameCommunicateComp.checkCookieValid();
        GameCommunicateComp.getShareData();
        for (int i = 0; i < 50; i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        assertTrue(answers().stream().noneMatch(a -> a.contains("wxLoginCallBack") || a.contains("goldAmountCallBack")
                || a.contains("cookieValidCallBack")));
    }
}
