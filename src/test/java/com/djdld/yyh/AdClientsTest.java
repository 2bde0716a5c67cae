/*
 * Robolectric tests that drive the ad clients inside a real AppActivity. setUp gets a fresh
 * GameServer from Harness, starts the ads through ADManager and builds the activity. Each test
 * hands a client an AdRecorder, runs queued main-looper work with ShadowLooper, and compares the
 * callback names in order. Some tests also wait through Harness.await until Harness.reported holds
 * for the server. Tests that call initCSJ again with some id arguments empty expect those ad kinds
 * to fail.
 */
package com.djdld.yyh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.landeza.admodule.ADManager;
import com.landeza.admodule.ad.banner.BannerClient;
import com.landeza.admodule.ad.id.GDTAdIdManager;
import com.landeza.admodule.ad.id.TTAdIdManager;
import com.landeza.admodule.ad.insert.InsertAdClient;
import com.landeza.admodule.ad.splash.SplashClient;
import com.landeza.admodule.floatbutton.FloatButtonClient;
import com.landeza.admodule.floatbutton.ZYButton;

import gameserver.GameServer;
import javascript.AppActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Interstitial, banner and splash, the ad id settings, the float button. */
@RunWith(RobolectricTestRunner.class)
public class AdClientsTest {

    /**
     * Each of the seven keys maps to its own one-letter value, so a mixed-up getter shows as a
     * wrong letter; the order matches the stored list below.
     */
    private static final String ID_JSON = "{\"app_id\":\"a\",\"rewardvideo_id\":\"r\",\"splash_id\":\"s\","
            + "\"info_stream_id\":\"i\",\"express_info_stream_id\":\"e\",\"insert_id\":\"n\",\"banner_id\":\"b\"}";

    /**
     * Kept for Harness.reported checks.
     */
    private GameServer server;
    private Application app;
    /**
     * Serves as the Context for containers and as the activity whose started intents are
     * inspected.
     */
    private AppActivity game;

    @Before
    public void setUp() throws Exception {
        server = Harness.fresh();
        app = RuntimeEnvironment.getApplication();
        // Ads are started before every test; AdNotStartedTest covers the clients without this
        // call.
        ADManager.getInstance().startAd();
        // setup() takes the activity through create, start and resume.
        game = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    @Test
    public void interstitialShowsReportsAndACachedOneReportsToItsCaller() throws Exception {
        AdRecorder shown = new AdRecorder();
        InsertAdClient.getInstance().loadInsertAd(shown);
        // The first interstitial finishes asynchronously, so the test polls until "close" arrives,
        // then requires exactly "success" then "close".
        Harness.await(() -> shown.events.contains("close"));
        assertEquals(Arrays.asList("success", "close"), shown.events);
        // Also waits until a report with "90020" and the slot id reaches the server.
        Harness.await(() -> Harness.reported(server, "90020", "YOUR_CSJ_SLOT_ID_4"));

        AdRecorder preload = new AdRecorder();
        // Preloading fills the cache, and the preload recorder must get no callbacks at all.
        InsertAdClient.getInstance().initAllCache(preload);
        ShadowLooper.idleMainLooper();
        AdRecorder caller = new AdRecorder();
        // A cached ad answers its own caller once the looper is idled, with no polling needed.
        InsertAdClient.getInstance().loadInsertAd(caller);
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("success", "close"), caller.events);
        assertTrue(preload.events.isEmpty());

        AdRecorder gdt = new AdRecorder();
        // The GDT path, with its flag set to true, must report the same two events.
        InsertAdClient.getInstance().loadGDTIntsert(gdt, true);
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("success", "close"), gdt.events);
    }

    @Test
    public void interstitialWithEmptySlotIdFailsAndReportsError() throws Exception {
        // Re-initializes with two of the id arguments empty. The first load is only run through
        // the looper, and the second is the one checked.
        ADManager.getInstance().initCSJ(app, "YOUR_AD_APP_ID", "app", "reward", "splash", "banner", "", "", "feed", "full");
        InsertAdClient.getInstance().loadInsertAd(new AdRecorder());
        ShadowLooper.idleMainLooper();
        AdRecorder failed = new AdRecorder();
        InsertAdClient.getInstance().loadInsertAd(failed);
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("failed"), failed.events);
        // The failure must also reach the server as a report under "error" with an empty second
        // value.
        Harness.await(() -> Harness.reported(server, "error", ""));
    }

    @Test
    public void bannerAndSplashPutTheirAdViewInTheContainer() {
        FrameLayout bannerBox = new FrameLayout(game);
        AdRecorder banner = new AdRecorder();
        // Asks for a 600 by 90 banner; the container must then hold exactly one child view.
        BannerClient.getInstance().showBanner(bannerBox, 600, 90, banner);
        ShadowLooper.idleMainLooper();
        assertEquals(1, bannerBox.getChildCount());
        // Clicking the added view must record "click" after "success".
        bannerBox.getChildAt(0).performClick();
        assertEquals(Arrays.asList("success", "click"), banner.events);

        FrameLayout splashBox = new FrameLayout(game);
        AdRecorder splash = new AdRecorder();
        // splash() gives a SplashCallBack that writes to the same events list.
        SplashClient.getInstance().loadSplashAd(splashBox, splash.splash());
        ShadowLooper.idleMainLooper();
        assertEquals(1, splashBox.getChildCount());
        splashBox.getChildAt(0).performClick();
        // Moves the looper clock forward three seconds so delayed tasks run; after that "skip" is
        // recorded and the splash view is gone.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(Arrays.asList("success", "click", "skip"), splash.events);
        assertEquals(0, splashBox.getChildCount());
    }

    @Test
    public void bannerAndSplashErrorsEmptyTheContainerAndCallFailure() {
        ADManager.getInstance().initCSJ(app, "YOUR_AD_APP_ID", "app", "reward", "", "", "", "insert", "feed", "full");
        FrameLayout bannerBox = new FrameLayout(game);
        // A placeholder child goes in first, so an emptied container proves the client cleared it
        // on failure, with the count going from 1 to 0.
        bannerBox.addView(new View(game));
        AdRecorder banner = new AdRecorder();
        BannerClient.getInstance().showBanner(bannerBox, 600, 90, banner);
        FrameLayout splashBox = new FrameLayout(game);
        splashBox.addView(new View(game));
        AdRecorder splash = new AdRecorder();
        SplashClient.getInstance().loadSplashAd(splashBox, splash.splash());
        ShadowLooper.idleMainLooper();

        assertEquals(0, bannerBox.getChildCount());
        assertEquals(Arrays.asList("failed"), banner.events);
        assertEquals(0, splashBox.getChildCount());
        assertEquals(Arrays.asList("failed"), splash.events);
    }

    @Test
    public void adIdManagersReturnStoredIdsElseDefaultsAndIgnoreIncompleteData() {
        TTAdIdManager tt = TTAdIdManager.getInstance();
        GDTAdIdManager gdt = GDTAdIdManager.getInstance();
        // Before any setData, the getters return built-in defaults.
        assertEquals("YOUR_CSJ_SLOT_ID_1", tt.getRewardId(app));
        assertEquals("YOUR_GDT_POS_ID_2", gdt.getInsertId(app));

        // Both managers take the same JSON, and all seven getters of each must return the JSON
        // values.
        tt.setData(app, ID_JSON);
        gdt.setData(app, ID_JSON);
        List<String> stored = Arrays.asList("a", "r", "s", "i", "e", "n", "b");
        assertEquals(stored, Arrays.asList(tt.getAppId(app), tt.getRewardId(app), tt.getSplashId(app), tt.getInfoStreamId(app),
                tt.getExpressInfoId(app), tt.getInsertId(app), tt.getBannerId(app)));
        assertEquals(stored, Arrays.asList(gdt.getAppId(app), gdt.getRewardId(app), gdt.getSplashId(app), gdt.getInfoStreamId(app),
                gdt.getExpressInfoId(app), gdt.getInsertId(app), gdt.getBannerId(app)));

        // JSON with only two of the keys is ignored as a whole, so the reward id stays "r" and
        // does not become "y".
        tt.setData(app, "{\"app_id\":\"x\",\"rewardvideo_id\":\"y\"}");
        assertEquals("r", tt.getRewardId(app));
    }

    @Test
    public void floatButtonAsksForOverlayThenShowsDraggableImageButtonThatOpensTheWebAction() throws Exception {
        File image = File.createTempFile("float", ".png");
        // Copies the launcher icon into a temp PNG so the button can load an image from a file
        // URL.
        try (InputStream in = app.getResources().openRawResource(R.mipmap.ic_launcher)) {
            Files.copy(in, image.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        String url = image.toURI().toString();

        // Without overlay permission, the first call only opens the system overlay-permission
        // screen from the game activity.
        ShadowSettings.setCanDrawOverlays(false);
        FloatButtonClient.getInstance().showFloatingWindow(url, "http://127.0.0.1/page");
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(game).getNextStartedActivity().getAction());

        ShadowSettings.setCanDrawOverlays(true);
        FloatButtonClient.getInstance().showFloatingWindow(url, "http://127.0.0.1/page");
        WindowManager wm = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        // With permission, the button is added to the window manager; it is found among the
        // window's views and the test polls until its image is loaded.
        ZYButton button = (ZYButton) ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews().stream()
                .filter(v -> v instanceof ZYButton).findFirst().get();
        Harness.await(() -> button.getDrawable() != null);

        int width = app.getResources().getDisplayMetrics().widthPixels;
        touch(button, MotionEvent.ACTION_DOWN, 30, 30);
        // Drags from (30,30) toward the right edge. After release, layout x must equal width minus
        // 80, for example 240 on a display 320 pixels wide.
        touch(button, MotionEvent.ACTION_MOVE, width - 40, 60);
        touch(button, MotionEvent.ACTION_UP, width - 40, 60);
        assertEquals(width - 80, ((WindowManager.LayoutParams) button.getLayoutParams()).x);

        // A down and up at the same point count as a tap, which starts the web action with the
        // page URL in "urlx".
        touch(button, MotionEvent.ACTION_DOWN, 30, 30);
        touch(button, MotionEvent.ACTION_UP, 30, 30);
        Intent web = shadowOf(game).getNextStartedActivity();
        assertEquals("com.landeza.wdqb.web_action", web.getAction());
        assertEquals("http://127.0.0.1/page", web.getStringExtra("urlx"));
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // The down time and event time are both now and the meta state is 0; recycle returns the
        // event to the pool after dispatch.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}
