/*
 * Drives the invite, bind-inviter, share-text and hidden data screens under Robolectric against
 * the server from Harness.fresh, asserting on views, toasts, dialogs, the clipboard, started
 * intents and the requests the server recorded. The test instance subscribes to the default
 * EventBus between setUp and tearDown and collects GoldUpdateEvent posts into goldUpdates.
 * ShareActivity is opened only through share(), which records each controller so tearDown can wind
 * it down. The red-packet tests seed one invitee on the server, then wait in openShare until the
 * list shows that invitee before tapping its row.
 */
package com.djdld.yyh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.landeza.admodule.ADManager;
import com.landeza.sharemodule.GoldUpdateEvent;
import com.landeza.sharemodule.InviteFriendHBBean;
import com.landeza.sharemodule.RewardAD2Dialog;
import com.landeza.sharemodule.adapter.InviteFriend2RVAdapter;
import com.landeza.ui.activity.DataActivity;
import com.landeza.ui.activity.ShareActivity;
import com.landeza.ui.activity.ShareToWxActivity;
import com.landeza.ui.widget.StreamView;

import gameserver.GameServer;
import javascript.AppActivity;
import main.java.com.zhangyu.network.HttpUtils;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.QueueDispatcher;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Invite friends, share to WeChat and the hidden data screen. */
@RunWith(RobolectricTestRunner.class)
public class InviteScreensTest {

    /**
     * Reassigned in each setUp from Harness.fresh; tests add invitees to it and read back the
     * requests it recorded, by path.
     */
    private GameServer server;
    /**
     * Filled by onGoldUpdate; a successful claim must leave exactly one entry, and a claim that
     * fails must leave none.
     */
    private final List<GoldUpdateEvent> goldUpdates = new ArrayList<>();
    /**
     * Controllers from share(), in the order they were opened.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = Harness.fresh();
        ADManager.getInstance().startAd();
        // The test object itself becomes the subscriber, so it must be unregistered in tearDown,
        // or this instance would stay on the static default bus after its test.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        // Unregisters first, then walks each controller through pause, stop and destroy in
        // lifecycle order.
        for (ActivityController<?> controller : opened) controller.pause().stop().destroy();
    }

    /** Opened here and destroyed after the test, so no screen stays on the shared EventBus. */
    private ShareActivity share() {
        ActivityController<ShareActivity> controller = Robolectric.buildActivity(ShareActivity.class).setup();
        opened.add(controller);
        return controller.get();
    }

    @Subscribe
    public void onGoldUpdate(GoldUpdateEvent event) {
        goldUpdates.add(event);
    }

    /**
     * The one-element array works as an out-parameter, so the caller gets both the activity and
     * its list. This returns only once the invite counter reads "1" and the list has laid out one
     * child, so the callers that read or tap row 0 do not race the asynchronous load.
     */
    private ShareActivity openShare(RecyclerView[] rv) throws Exception {
        ShareActivity activity = share();
        rv[0] = activity.findViewById(R.id.fragment_invite_rv);
        TextView count = activity.findViewById(R.id.fragment_invite_all_marked);
        Harness.await(() -> count.getText().toString().equals("1") && rv[0].getChildCount() == 1);
        return activity;
    }

    private static String rewardOf(RecyclerView rv) {
        return ((TextView) rv.getChildAt(0).findViewById(R.id.fragment_invite_hongbao_reward)).getText().toString();
    }

    private static void tapRedPacket(RecyclerView rv) {
        rv.getChildAt(0).findViewById(R.id.fragment_invite_hongbao_layout).performClick();
    }

    @Test
    public void inviteScreenShowsInterstitialListsAndClaimsRedPacket() throws Exception {
        // One invitee on the server gives the single red-packet row that openShare waits for.
        server.addPrentice("好友");
        RecyclerView[] rv = new RecyclerView[1];
        openShare(rv);
        assertEquals("邀请1人", ((TextView) rv[0].getChildAt(0).findViewById(R.id.fragment_invite_hongbao_title)).getText().toString());
        // Waits for the server to record a report with code 90020, the interstitial named in the
        // test.
        Harness.await(() -> Harness.reported(server, "90020", null));

        tapRedPacket(rv[0]);
        // Both conditions are awaited together because the claim round-trips the server: the
        // reward dialog appears and the claimed row is removed, which brings the adapter down to
        // zero items.
        Harness.await(() -> ShadowDialog.getLatestDialog() instanceof RewardAD2Dialog && rv[0].getAdapter().getItemCount() == 0);
        TextView reward = ShadowDialog.getLatestDialog().findViewById(R.id.tvRewardGold);
        assertEquals("+1.0元", reward.getText().toString());
        assertEquals(1, goldUpdates.size());
        // Exactly one claim request was recorded, so a successful tap is neither retried nor
        // posted twice.
        assertEquals(1, server.requests("/user/master/redPicket/get/1").size());
    }

    @Test
    public void redPacketClaimedElsewhereShowsServerMessage() throws Exception {
        server.addPrentice("好友");
        RecyclerView[] rv = new RecyclerView[1];
        openShare(rv);
        // Claims packet 1 directly through HttpUtils before the tap, so the screen's own claim
        // meets an already-claimed answer and shows the server's message as a toast instead of the
        // reward dialog.
        HttpUtils.INSTANCE.getHongBao(1).execute();

        tapRedPacket(rv[0]);
        Harness.await(() -> "红包已领取".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1元", rewardOf(rv[0]));
        ((InviteFriend2RVAdapter) rv[0].getAdapter()).changeListData(Collections.singletonList(new InviteFriendHBBean(9, "", 0, 0)));
        // After the adapter is given a bean with zero values and an empty string, idling lets the
        // RecyclerView rebind; the reward text must then come out empty.
        ShadowLooper.idleMainLooper();
        assertEquals("", rewardOf(rv[0]));

        // Stops the server and binds a MockWebServer on the same loopback port, so the app's
        // configured base URL now reaches a server that answers every request with 500 once its
        // queue is empty, which setFailFast arranges.
        server.stop();
        try (MockWebServer errorStatus = new MockWebServer()) {
            QueueDispatcher dispatcher = new QueueDispatcher();
            dispatcher.setFailFast(new MockResponse().setResponseCode(500));
            errorStatus.setDispatcher(dispatcher);
            errorStatus.start(InetAddress.getByName("127.0.0.1"), server.port());
            tapRedPacket(rv[0]);
            // A single tap produces four requests, so the failed claim is retried. The sleep and
            // the looper idle let any late callback land before the assertions.
            Harness.await(() -> errorStatus.getRequestCount() == 4);
            Thread.sleep(500);
            ShadowLooper.idleMainLooper();
        }
        // After the 500s there is neither a dialog nor a gold update; no dialog was shown at all
        // in this test, so getLatestDialog is null.
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(goldUpdates.isEmpty());
    }

    @Test
    public void bindMasterNeedsAnIdAndShowsServerMessageThenInviteOpensShareAndCloseFinishes() throws Exception {
        ShareActivity activity = share();
        EditText id = activity.findViewById(R.id.etId);
        TextView confirm = activity.findViewById(R.id.tvConfirm);

        confirm.performClick();
        Harness.await(() -> "您输入的ID不能为空".equals(ShadowToast.getTextOfLatestToast()));
        // The padded input checks trimming, because the server must record masterId as "10086".
        id.setText(" 10086 ");
        confirm.performClick();
        Harness.await(() -> "绑定成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("10086", server.requests("/user/masterId/add").get(0).get("masterId"));
        // A second confirm after a successful bind gets the already-bound message.
        confirm.performClick();
        Harness.await(() -> "您已绑定过邀请人".equals(ShadowToast.getTextOfLatestToast()));

        activity.findViewById(R.id.invite_share).performClick();
        // getNextStartedActivity reads Robolectric's record of started intents; nothing is
        // actually launched.
        assertEquals(ShareToWxActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.close).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shareToWxCopiesInviteTextWithUserIdAndBackFinishes() {
        // USER_ID is stored as an int, and the copied invite text must embed it as 10001.
        SPUtils.getInstance().put("USER_ID", 10001);
        ShareToWxActivity activity = Robolectric.buildActivity(ShareToWxActivity.class).setup().get();

        activity.findViewById(R.id.share_to_key_layout).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("填写邀请码【10001】 领取奖励", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The clipboard is already set when the click returns, but the toast is only checked after
        // idling the main looper.
        ShadowLooper.idleMainLooper();
        assertEquals("复制到剪切板成功", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.share_to_friend_prebutton).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void threeQuickTapsOnStreamImageOpenDataScreenSlowOnesDoNot() {
        AppActivity game = Robolectric.buildActivity(AppActivity.class).setup().get();
        StreamView stream = new StreamView(game);

        // Taps land at 0, 1100, 1200 and 1300 ms. After the 1100 ms gap, the taps at 1100 and 1200
        // do not open DataActivity, but the tap at 1300 does. So three taps 100 ms apart are
        // needed, and the slow first tap does not count toward them.
        tapImage(stream, 0);
        tapImage(stream, 1100);
        tapImage(stream, 100);
        assertNull(shadowOf(game).getNextStartedActivity());
        tapImage(stream, 100);
        assertEquals(DataActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());

        DataActivity data = Robolectric.buildActivity(DataActivity.class).setup().get();
        ((ViewGroup) data.findViewById(R.id.tb)).getChildAt(0).performClick();
        // The toolbar's first child acts as back, and clicking it finishes DataActivity.
        assertTrue(data.isFinishing());
    }

    /**
     * Idling the main looper for afterMillis advances Robolectric's clock, which creates the gaps
     * between taps.
     */
    private static void tapImage(StreamView stream, long afterMillis) {
        ShadowLooper.idleMainLooper(afterMillis, TimeUnit.MILLISECONDS);
        stream.findViewById(R.id.img).performClick();
    }
}
