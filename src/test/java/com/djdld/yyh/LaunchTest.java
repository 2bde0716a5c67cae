package com.djdld.yyh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.SPUtils;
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

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    private static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_EXTERNAL_STORAGE};

    private Application app;

    @Before
    public void setUp() throws Exception {
        TestServer.fresh();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void launcherShowsSplashAdThenOpensGame() {
        shadowOf(app).grantPermissions(PERMISSIONS);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();

        assertEquals(ReportDataService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertSame(splash, ADManager.getActivity());
        assertTrue(SPUtils.getInstance().getBoolean("is_enter_game"));
        assertTrue(ShadowLog.getLogsForTag(TalkingDataGA.TAG).stream().anyMatch(l -> l.msg.startsWith("onEvent 新玩家上报")));
        assertTrue(ADManager.isInitTTed());

        shadowOf(splash.getMainLooper()).idle();
        FrameLayout fl = splash.findViewById(R.id.fl);
        assertEquals(1, fl.getChildCount());

        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(splash.isFinishing());
        assertEquals(AppActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
