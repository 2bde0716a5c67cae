/*
 * Exercises the networking classes, view models, beans and small utilities against one
 * MockWebServer shared by every test in the class. Its dispatcher answers each request with the
 * next scripted response, or 404 when none is queued. While down is set, it cuts every response
 * off mid-body so callers see a failure. setUp creates the server once and points the app's HTTP
 * layer at it through Harness.pointAt. Each test then begins with the recorded requests drained,
 * no scripted answers, down cleared and SPUtils storage emptied, and queues answers with answer()
 * before triggering the call that consumes them.
 */
package com.djdld.yyh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.blankj.utilcode.util.SPUtils;
import com.landeza.admodule.util.UniqueIDUtils;
import com.landeza.bean.LoginBean;
import com.landeza.bean.WxGridBean;
import com.landeza.event.BaseEvent;
import com.landeza.network.LogInterceptor;
import com.landeza.network.Retry;
import com.landeza.network.response.BaseBean;
import com.landeza.service.ReportDataService;
import com.landeza.sharemodule.network.ShareNetUtils;
import com.landeza.util.EventBusUtils;
import com.landeza.util.MD5Utils;
import com.landeza.util.UserManager;

import main.java.com.zhangyu.network.HttpUtils;
import main.java.com.zhangyu.ui.activity.viewmodel.MyIncomeViewModel;
import main.java.com.zhangyu.ui.activity.viewmodel.WithDrawInfoViewModel;
import main.java.com.zhangyu.ui.activity.viewmodel.WithDrawRecordViewModel;
import main.java.com.zhangyu.ui.activity.viewmodel.WithDrawViewModel;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The report service, the network pieces, view models and beans, against a scripted server. */
@RunWith(RobolectricTestRunner.class)
public class NetworkTest {

    /**
     * Static, so it outlives the per-test instances JUnit creates; pointAt runs only when the
     * server is first created.
     */
    private static MockWebServer server;
    /**
     * A concurrent queue, because the dispatcher polls it on MockWebServer's threads while tests
     * add to it from the test thread.
     */
    private static final Queue<MockResponse> answers = new ConcurrentLinkedQueue<>();
    /**
     * volatile for the same reason: the test thread writes it and the dispatcher thread reads it.
     */
    private static volatile boolean down;
    private final List<BaseEvent<Object>> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        if (server == null) {
            server = new MockWebServer();
            server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    if (down) {
                        // The body is valid JSON, but the connection drops partway through it, so
                        // the client gets an I/O failure rather than a parsable answer.
                        return new MockResponse().setBody("{\"data\":{\"content\":[]}}")
                                .setSocketPolicy(SocketPolicy.DISCONNECT_DURING_RESPONSE_BODY);
                    }
                    MockResponse answer = answers.poll();
                    // An unscripted request gets a 404 right away instead of waiting for an
                    // answer.
                    return answer != null ? answer : new MockResponse().setResponseCode(404);
                }
            });
            // Port 0 lets the system pick any free port on loopback.
            server.start(InetAddress.getByName("127.0.0.1"), 0);
            Harness.pointAt("http://127.0.0.1:" + server.getPort());
        }
        while (server.takeRequest(0, TimeUnit.MILLISECONDS) != null) ;
        answers.clear();
        down = false;
        // Clears the stored cookie, user ID and flags, so each test sees only what it stores
        // itself.
        SPUtils.getInstance().clear();
    }

    private static void answer(int code, String body) {
        answers.add(new MockResponse().setResponseCode(code).setBody(body));
    }

    /**
     * A bare client with only the interceptor under test, independent of the app's own clients.
     */
    private static OkHttpClient client(okhttp3.Interceptor interceptor) {
        return new OkHttpClient.Builder().addInterceptor(interceptor).build();
    }

    private static Request get() {
        return new Request.Builder().url(server.url("/x")).build();
    }

    /**
     * sticky = true means registering delivers the last sticky BaseEvent at once, which the
     * EventBusUtils test relies on.
     */
    @Subscribe(sticky = true)
    public void onEvent(BaseEvent<Object> event) {
        events.add(event);
    }

    @Test
    public void reportDataServiceSubmitsTheChannelWithCookieAndCleanUserAgent() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        answer(200, "{\"code\":200,\"msg\":\"ok\"}");
        // handleIntent runs the service's work on this thread, so the request is already queued at
        // the server before takeRequest waits.
        Robolectric.buildIntentService(ReportDataService.class).handleIntent();

        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/user/addField?imei2=" + UniqueIDUtils.getUniqueID(app) + "&channel=djdld", request.getPath());
        assertFalse(request.getHeader("Cookie").isEmpty());
        assertEquals(SPUtils.getInstance().getString("COOKIE"), request.getHeader("Cookie"));
        // The cookie must be non-empty and equal to what SPUtils stores. The User-Agent must
        // contain only printable ASCII from 0x20 to 0x7e, which OkHttp requires of header values.
        assertTrue(request.getHeader("User-Agent").matches("[\\x20-\\x7e]+"));
    }

    @Test
    public void retryRetriesFailingAnswerUpToMaxRetryAndReturnsTheLast() throws Exception {
        // Retry(3) allows three retries after the first attempt, so a call makes at most four
        // requests.
        OkHttpClient client = client(new Retry(3));
        int before = server.getRequestCount();
        // First call: a 500 then a 200, so one retry and two requests in total.
        answer(500, "");
        answer(200, "ok");
        try (Response response = client.newCall(get()).execute()) {
            assertEquals(200, response.code());
            assertEquals("ok", response.body().string());
        }
        assertEquals(before + 2, server.getRequestCount());

        // Second call: five 500s are queued. The call consumes fail0 to fail3 and returns the
        // fourth, leaving fail4 unused. That adds four requests, bringing the count to before + 6.
        for (int i = 0; i < 5; i++) answer(500, "fail" + i);
        try (Response response = client.newCall(get()).execute()) {
            assertEquals(500, response.code());
            assertEquals("fail3", response.body().string());
        }
        assertEquals(before + 6, server.getRequestCount());
    }

    @Test
    public void logInterceptorPassesBodiesThrough() throws Exception {
        answer(200, "{\"a\":1}");
        // A form body checks that logging reads the request body without consuming it, because the
        // server must still receive it intact.
        Request post = new Request.Builder().url(server.url("/x"))
                .post(RequestBody.create(MediaType.get("application/x-www-form-urlencoded"), "amount=1.5&sign=s")).build();
        try (Response response = client(new LogInterceptor()).newCall(post).execute()) {
            assertEquals("{\"a\":1}", response.body().string());
        }
        assertEquals("amount=1.5&sign=s", server.takeRequest().getBody().readUtf8());
    }

    @Test
    public void serviceCreatorGsonTurnsEmptyAndNullNumbersIntoZero() throws Exception {
        // Numeric fields arrive as empty strings or the string "null", and the service creator's
        // Gson must read each of them as 0.
        answer(200, "{\"code\":200,\"msg\":\"ok\",\"data\":{\"userAmount\":\"\",\"user\":{\"id\":\"null\",\"masterId\":\"\",\"accountBalance\":\"\"}}}");
        // execute() is synchronous, so the queued answer is consumed before the assertions.
        BaseBean<LoginBean> bean = HttpUtils.INSTANCE.doLogin("s", "u", 0, "1", "", "").execute().body();
        assertEquals(0, bean.getData().getUserAmount());
        assertEquals(0, bean.getData().getUser().getId());
        assertEquals(0, bean.getData().getUser().getMasterId());
        assertEquals(0.0, bean.getData().getUser().getAccountBalance(), 0);
    }

    @Test
    public void shareNetUtilsClientSendsStoredCookieAndWeChatCallsBuildTheirRequests() throws Exception {
        SPUtils.getInstance().put("COOKIE", "stored-cookie");
        // getRetrofitService builds the static okHttpClient, which is then read by reflection.
        ShareNetUtils.getRetrofitService();
        Field field = ShareNetUtils.class.getDeclaredField("okHttpClient");
        field.setAccessible(true);
        OkHttpClient client = (OkHttpClient) field.get(null);
        answer(200, "ok");
        client.newCall(get()).execute().close();
        assertEquals("stored-cookie", server.takeRequest().getHeader("Cookie"));
        // Changing the stored cookie between calls shows that the header is read from SPUtils on
        // every request, not captured when the client was built.
        SPUtils.getInstance().put("COOKIE", "login-cookie");
        answer(200, "ok");
        client.newCall(get()).execute().close();
        assertEquals("login-cookie", server.takeRequest().getHeader("Cookie"));

        // These lines only build Retrofit calls and read their URLs; request() sends nothing.
        assertEquals("https://api.weixin.qq.com/sns/oauth2/access_token?appid=wx1&secret=sec&code=c0&grant_type=authorization_code",
                HttpUtils.INSTANCE.getAccessToken("wx1", "sec", "c0", "authorization_code").request().url().toString());
        assertEquals("https://api.weixin.qq.com/sns/userinfo?access_token=t1&openid=o1",
                HttpUtils.INSTANCE.getUserInfo("t1", "o1").request().url().toString());
    }

    @Test
    public void withDrawViewModelTracksFirstWithdrawAndCachesUserAmount() throws Exception {
        WithDrawViewModel vm = new WithDrawViewModel();
        // Null data means there was no earlier withdrawal, so isFirst becomes true; a non-null
        // value such as 2 turns it false.
        answer(200, "{\"code\":200,\"data\":null}");
        vm.isFirstWithDraw();
        Harness.await(() -> Boolean.TRUE.equals(vm.isFirst().getValue()));
        answer(200, "{\"code\":200,\"data\":2}");
        vm.isFirstWithDraw();
        Harness.await(() -> Boolean.FALSE.equals(vm.isFirst().getValue()));

        // userAmount comes back as a string and is cached as-is under MONEY_AMOUNT, so "12.50"
        // keeps its trailing zero.
        answer(200, "{\"code\":200,\"data\":{\"userAmount\":\"12.50\"}}");
        vm.getRedpacketNum();
        Harness.await(() -> "12.50".equals(SPUtils.getInstance().getString("MONEY_AMOUNT")));
    }

    @Test
    public void withDrawInfoViewModelSignsUserIdAndTime() {
        SPUtils.getInstance().put("USER_ID", 10001);
        long before = System.currentTimeMillis();
        // The sign is recovered from the log line containing "sign: ", not from a request the
        // server recorded.
        new WithDrawInfoViewModel().commit(1.0, 0, "name", "account", 0);
        long after = System.currentTimeMillis();

        Matcher sign = Pattern.compile("sign: ([0-9a-f]{32})").matcher(
                ShadowLog.getLogs().stream().map(l -> l.msg).filter(m -> m.contains("sign: ")).findFirst().get());
        assertTrue(sign.find());
        boolean matches = false;
        // The sign is the MD5 hex of user ID, timestamp and key joined by |, as in
        // "10001|t|YOUR_SIGN_KEY". The exact millisecond is unknown, so every t from before to
        // after is tried.
        for (long t = before; t <= after; t++) matches |= MD5Utils.GetMD5Code("10001|" + t + "|YOUR_SIGN_KEY").equals(sign.group(1));
        assertTrue(matches);
    }

    @Test
    public void pagingViewModelsPostPagesEndOnEmptyPageAndErrorOnFailure() throws Exception {
        MyIncomeViewModel income = new MyIncomeViewModel();
        // A one-item page is posted to the page LiveData; the following empty page sets onEnd
        // instead.
        answer(200, "{\"data\":{\"content\":[{\"remake\":\"签到\",\"amount\":\"1.00\",\"createTime\":\"t\"}]}}");
        income.getWaterSource(0);
        Harness.await(() -> income.getWaterSourceLiveData().getValue() != null);
        assertEquals("签到", income.getWaterSourceLiveData().getValue().get(0).getRemake());
        answer(200, "{\"data\":{\"content\":[]}}");
        income.getWaterSource(1);
        Harness.await(() -> Boolean.TRUE.equals(income.getOnEndLiveData().getValue()));

        WithDrawRecordViewModel records = new WithDrawRecordViewModel();
        answer(200, "{\"data\":{\"content\":[]}}");
        records.getWithdrawRecord(0, 15);
        Harness.await(() -> Boolean.TRUE.equals(records.getOnEndLiveData().getValue()));
        assertEquals("15", server.takeRequest().getRequestUrl().queryParameter("pageSize"));

        // With down set, both paging calls get a dropped response, and each view model sets its
        // own error LiveData.
        down = true;
        income.getWaterSource(2);
        records.getWithdrawRecord(1, 15);
        Harness.await(() -> Boolean.TRUE.equals(income.getOnErrorLiveData().getValue())
                && Boolean.TRUE.equals(records.getOnErrorLiveData().getValue()));
    }

    @Test
    public void wxGridBeanRevealsAmountsByStoredSignDays() {
        // Amounts are revealed by stored sign days. With none stored, entry 0 stays hidden. At 8
        // days, entry 1 is revealed while entry 2 stays hidden. At 25 days, entry 4 is revealed.
        assertEquals("???元", new WxGridBean().mList(true).get(0).getAmount());
        SPUtils.getInstance().put("signDays1", 8);
        List<WxGridBean> eight = new WxGridBean().mList(true);
        assertEquals("1元", eight.get(1).getAmount());
        assertEquals("???元", eight.get(2).getAmount());
        SPUtils.getInstance().put("signDays1", 25);
        assertEquals("20元", new WxGridBean().mList(true).get(4).getAmount());
        SPUtils.getInstance().put("signDays1", 0);
        // mList(false) shows the amount even with zero sign days. The tips flag is set on entry 4
        // and not on entry 7.
        List<WxGridBean> all = new WxGridBean().mList(false);
        assertEquals("20元", all.get(4).getAmount());
        assertTrue(all.get(4).isShowTips());
        assertFalse(all.get(7).isShowTips());
    }

    @Test
    public void userManagerReadsStoredFlagsAndEventBusUtilsSendsPlainAndStickyEvents() {
        // With SPUtils cleared all three flags read false, and each one reads true once its own
        // key is stored.
        assertFalse(UserManager.INSTANCE.checkIsNew() || UserManager.INSTANCE.weatherWxLogin() || UserManager.INSTANCE.isEnter());
        SPUtils.getInstance().put(UserManager.IS_NEW_USER, true);
        SPUtils.getInstance().put("WEATHER_WXLOGIN", true);
        SPUtils.getInstance().put("is_enter_game", true);
        assertTrue(UserManager.INSTANCE.checkIsNew() && UserManager.INSTANCE.weatherWxLogin() && UserManager.INSTANCE.isEnter());

        // Sent before registering, this event still arrives because onEvent is sticky. The plain
        // event arrives while registered, and the one sent after unregistering does not, leaving
        // two events with "plain" second.
        EventBusUtils.INSTANCE.sendStickeyEvent(new BaseEvent<Object>(0, "sticky"));
        EventBusUtils.INSTANCE.register(this);
        EventBusUtils.INSTANCE.sendEvent(new BaseEvent<Object>(1, "plain"));
        EventBusUtils.INSTANCE.unRegister(this);
        EventBusUtils.INSTANCE.sendEvent(new BaseEvent<Object>(2, "late"));
        assertEquals(2, events.size());
        assertEquals("plain", events.get(1).getData());
    }
}
