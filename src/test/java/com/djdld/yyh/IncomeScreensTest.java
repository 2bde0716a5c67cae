/*
 * Checks MyIncomeActivity and WithDrawRecordActivity against the test server: records are seeded
 * through the app's own HttpUtils calls, run synchronously, and then a screen is opened.
 * Harness.await polls the list, whose last row is a footer, while the server's recorded page
 * requests confirm page numbers and size. Stopping and restarting the server drives the
 * failed-load footer and its retry; recreating the activity checks that pages already loaded are
 * not asked for again.
 */
package com.djdld.yyh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.landeza.event.BaseEvent;
import com.landeza.util.MD5Utils;

import gameserver.GameServer;
import main.java.com.zhangyu.network.HttpUtils;
import main.java.com.zhangyu.ui.activity.MyIncomeActivity;
import main.java.com.zhangyu.ui.activity.WithDrawRecordActivity;
import main.java.com.zhangyu.ui.widget.AccountQueryDialog;
import main.java.com.zhangyu.ui.widget.IncomeTipsDialog;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

/** The income screen and the withdraw records screen. */
@RunWith(RobolectricTestRunner.class)
public class IncomeScreensTest {

    /**
     * Read for the recorded "/watercourse/page" and "/withdraw/page" requests.
     */
    private GameServer server;

    @Before
    public void setUp() throws Exception {
        server = Harness.fresh();
    }

    /** Adds income through the app's own upGold call, one yuan each. */
    private static void earn(int times) throws Exception {
        for (int i = 0; i < times; i++) {
            long ts = System.currentTimeMillis();
            // execute() waits for the response, so every record exists before a screen opens; the
            // sign is the MD5 of the timestamp followed by fixed text, and the same timestamp is
            // sent with it.
            HttpUtils.INSTANCE.upGold(0, "1", 1, "任务" + i, MD5Utils.GetMD5Code(ts + "YOUR_UPGOLD_SIGN_KEY"), ts).execute();
        }
    }

    private static void withdraw(double amount) throws Exception {
        String ts = String.valueOf(System.currentTimeMillis());
        // The leading "0|" in the signed text matches the 0 passed as the second argument.
        HttpUtils.INSTANCE.commit(amount, 0, ts, MD5Utils.GetMD5Code("0|" + ts + "|YOUR_WITHDRAW_SIGN_KEY")).execute();
    }

    private static void clickRightTitle(View titleBar) {
        ((ViewGroup) titleBar).getChildAt(2).performClick();
    }

    private static String footerText(RecyclerView rv) {
        RecyclerView.ViewHolder footer = rv.findViewHolderForAdapterPosition(rv.getAdapter().getItemCount() - 1);
        // Returns an empty string while the footer row is not yet laid out, so an await on its
        // text keeps polling.
        return footer == null ? "" : ((TextView) footer.itemView).getText().toString();
    }

    @Test
    public void incomeScreenAnimatesBalancePagesListAndRefreshesOnEvent() throws Exception {
        earn(20);
        MyIncomeActivity activity = Robolectric.buildActivity(MyIncomeActivity.class).setup().get();
        RecyclerView rv = activity.findViewById(R.id.rv);
        TextView gold = activity.findViewById(R.id.tvGoldAccount);

        // With 20 records, 16 items means a first page of 15 plus the footer row at position 15;
        // scrolling there loads the rest.
        Harness.await(() -> rv.getAdapter().getItemCount() == 16);
        rv.scrollToPosition(15);
        Harness.await(() -> rv.getAdapter().getItemCount() == 20);
        List<Map<String, String>> pages = server.requests("/user/watercourse/page");
        assertEquals("0", pages.get(0).get("page"));
        assertEquals("15", pages.get(0).get("pageSize"));
        // Pages are numbered from 0 and hold 15 records each.
        assertEquals("1", pages.get(1).get("page"));
        // Twenty earns of one yuan each show as "20.00"; the balance is animated, so it is
        // awaited.
        Harness.await(() -> gold.getText().toString().equals("20.00"));

        clickRightTitle(activity.findViewById(R.id.tb));
        assertTrue(ShadowDialog.getLatestDialog() instanceof IncomeTipsDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        withdraw(19.25);
        EventBus.getDefault().post(new BaseEvent<Object>(0, ""));
        // The event makes the screen reload the balance: 20 - 19.25 = 0.75.
        Harness.await(() -> gold.getText().toString().equals("0.75"));
    }

    @Test
    public void incomeLoadMoreFailsWhileServerIsDownRetriesOnTapAndEndsOnEmptyPage() throws Exception {
        earn(15);
        MyIncomeActivity activity = Robolectric.buildActivity(MyIncomeActivity.class).setup().get();
        RecyclerView rv = activity.findViewById(R.id.rv);
        Harness.await(() -> rv.getAdapter().getItemCount() == 16);

        server.stop();
        rv.scrollToPosition(15);
        // With the server stopped, loading the second page fails and the footer asks the user to
        // tap and retry.
        Harness.await(() -> footerText(rv).equals("加载失败，点击重试"));

        // Restarts on the same port with a new server that has no records, so the retried page
        // comes back empty and the list ends at 16 items.
        Harness.fresh();
        rv.findViewHolderForAdapterPosition(15).itemView.performClick();
        Harness.await(() -> footerText(rv).equals("没有更多数据了"));
        assertEquals(16, rv.getAdapter().getItemCount());
    }

    @Test
    public void withdrawRecordsPageByFifteenAndRightTitleShowsAccountQuery() throws Exception {
        earn(18);
        for (int i = 0; i < 16; i++) withdraw(1);
        withdraw(2);
        WithDrawRecordActivity activity = Robolectric.buildActivity(WithDrawRecordActivity.class).setup().get();
        RecyclerView rv = activity.findViewById(R.id.rv);

        Harness.await(() -> rv.getAdapter().getItemCount() == 16);
        // Seventeen withdrawals: the last, for 2, is the first row, and the second row is still
        // under review.
        assertEquals("2.00元", ((TextView) rv.getChildAt(0).findViewById(R.id.tvRecordAmount)).getText().toString());
        assertEquals("审核中", ((TextView) rv.getChildAt(1).findViewById(R.id.tvRecordStatus)).getText().toString());
        rv.scrollToPosition(15);
        // 18 is all 17 records plus the footer; the short second page means no third page is asked
        // for, so exactly two requests are recorded.
        Harness.await(() -> rv.getAdapter().getItemCount() == 18);
        rv.scrollToPosition(17);
        Harness.await(() -> footerText(rv).equals("没有更多数据了"));
        List<Map<String, String>> pages = server.requests("/user/withdraw/page");
        assertEquals(2, pages.size());
        assertEquals("0", pages.get(0).get("page"));
        assertEquals("15", pages.get(0).get("pageSize"));
        assertEquals("1", pages.get(1).get("page"));

        clickRightTitle(activity.findViewById(R.id.tb));
        // The right title opens the account query dialog here, not the income tips dialog.
        assertTrue(ShadowDialog.getLatestDialog() instanceof AccountQueryDialog);
    }

    @Test
    public void withdrawRecordsAfterRotationShowEachPageOnceAndAskForTheNext() throws Exception {
        earn(17);
        for (int i = 0; i < 17; i++) withdraw(1);
        ActivityController<WithDrawRecordActivity> controller = Robolectric.buildActivity(WithDrawRecordActivity.class).setup();
        RecyclerView before = controller.get().findViewById(R.id.rv);
        Harness.await(() -> before.getAdapter().getItemCount() == 16);

        RecyclerView rv = controller.recreate().get().findViewById(R.id.rv);
        // After recreate the list reaches 18 items from only two requests in all, the second
        // asking for page 1, so the first page was kept rather than loaded again.
        Harness.await(() -> rv.getAdapter().getItemCount() == 18);
        List<Map<String, String>> pages = server.requests("/user/withdraw/page");
        assertEquals(2, pages.size());
        assertEquals("1", pages.get(1).get("page"));
    }
}
