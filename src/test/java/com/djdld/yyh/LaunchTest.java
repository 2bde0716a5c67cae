/*
 * Checks the launch path from SplashActivity under Robolectric. With the four permissions granted,
 * the splash starts ReportDataService, registers itself with ADManager, stores the entered-game
 * flag, writes the expected analytics log lines, adds one ad view and, after three seconds,
 * finishes and opens AppActivity. A splash ad error also finishes the splash and opens
 * AppActivity. Denied permissions are asked for again, and once no rationale is shown a denial
 * opens the app details settings. Each test starts from Harness.fresh.
 */
package com.djdld.yyh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.SPUtils;
import com.bytedance.applog.AppLog;
import com.landeza.admodule.ADManager;
import com.landeza.service.ReportDataService;
import com.tendcloud.tenddata.TalkingDataGA;

import javascript.AppActivity;
import main.java.com.zhangyu.ui.activity.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /**
     * The permissions the splash asks for; the denial test expects them back in exactly this
     * order.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_EXTERNAL_STORAGE};

    private Application app;

    @Before
    public void setUp() throws Exception {
        Harness.fresh();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Searches Robolectric's captured log lines for the tag, matching on a message prefix so any
     * trailing parameters do not matter.
     */
    private static boolean logged(String tag, String prefix) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(l -> l.msg.startsWith(prefix));
    }

    @Test
    public void launcherShowsSplashAdThenOpensGame() {
        shadowOf(app).grantPermissions(PERMISSIONS);
        // Passes the manifest's launch intent, as the splash would receive it from the launcher.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();

        assertEquals(ReportDataService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertSame(splash, ADManager.getActivity());
        assertTrue(SPUtils.getInstance().getBoolean("is_enter_game"));
        assertTrue(logged(TalkingDataGA.TAG, "onEvent 新玩家上报"));
        assertTrue(logged(AppLog.TAG, "register method=wechat"));
        assertTrue(ADManager.isInitTTed());

        // Idling the splash looper lets the ad load post its view; exactly one child in fl means
        // one ad view was added.
        shadowOf(splash.getMainLooper()).idle();
        FrameLayout fl = splash.findViewById(R.id.fl);
        assertEquals(1, fl.getChildCount());

        // Three seconds on the main looper clock is enough for the splash to finish and start
        // AppActivity; no toast means no error message was shown.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertTrue(splash.isFinishing());
        assertEquals(AppActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void splashAdErrorAlsoOpensGame() {
        shadowOf(app).grantPermissions(PERMISSIONS);
        // Reinitialising with these ids before the splash opens makes the splash ad fail. The test
        // then expects the error path to finish the splash and start AppActivity without any extra
        // wait.
        ADManager.getInstance().initCSJ(app, "id", "app", "reward", "", "banner", "", "insert", "feed", "full");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(splash.getMainLooper()).idle();

        assertTrue(splash.isFinishing());
        assertEquals(AppActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void deniedPermissionsAreAskedAgainAndAQuickDenialOpensSettings() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // With the rationale shown, a denial is treated as ordinary and the splash asks again;
        // answerPermissions returns the permissions of the request it answered.
        for (String p : PERMISSIONS) shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(p, true);
        assertEquals(Arrays.asList(PERMISSIONS), Harness.answerPermissions(splash, PackageManager.PERMISSION_DENIED));
        // The second denial comes one second later, which the test counts as quick.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        // With the rationale now off, that denial must send the user to the app details settings.
        for (String p : PERMISSIONS) shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(p, false);
        assertEquals(Arrays.asList(PERMISSIONS), Harness.answerPermissions(splash, PackageManager.PERMISSION_DENIED));
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(splash).getNextStartedActivity().getAction());
    }
}
