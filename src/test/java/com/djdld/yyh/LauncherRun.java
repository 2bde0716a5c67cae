/*
 * Runs the whole app once and prints what happened instead of asserting. It resolves the launcher
 * activity from the manifest, grants every permission the splash asks for, and advances five
 * seconds so the splash hands off. It then builds the started activity and calls
 * GameCommunicateComp as the game script would, waiting for each JS callback to appear in the
 * bridge log. It ends by printing the collected callbacks, an indented view tree and the path of a
 * saved screenshot. GraphicsMode NATIVE makes Robolectric draw real pixels for that screenshot.
 */
package com.djdld.yyh;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.landeza.game.GameCommunicateComp;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The start, not a unit test (surefire's patterns skip it): mvn -q test-compile exec:exec@run-app.
 * Opens the launcher against the game server stand-in, grants what it asks for, lets the splash ad
 * end, then does the game script's part with a few bridge calls and prints their JS answers.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LauncherRun {

    @Test
    @SuppressWarnings("unchecked")
    public void runLauncher() throws Exception {
        System.out.println("game server stand-in: " + Harness.fresh().url());
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class comes from the launch intent, not from a fixed name, so whatever the manifest
        // marks as launcher is what runs.
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(cls, launch).setup().get();
        System.out.println("launcher: " + cls.getName());

        System.out.println("asks for, and the user grants: " + Harness.answerPermissions(splash, PackageManager.PERMISSION_GRANTED));
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);

        // The activity the splash started is built next with that same intent, so any extras the
        // splash put on it reach the game activity.
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("after the splash ad: " + next.getComponent().getClassName());
        Activity game = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), next).setup().get();

        // init comes first. Each later bridge call waits until its callback name appears in the
        // log before the next call starts.
        GameCommunicateComp.init();
        System.out.println("getImei: " + GameCommunicateComp.getImei());
        GameCommunicateComp.straightLogin();
        Harness.await(() -> answers().contains("wxLoginCallBack"));
        GameCommunicateComp.getUserCash();
        Harness.await(() -> answers().contains("goldAmountCallBack"));
        GameCommunicateComp.showAd(1);
        Harness.await(() -> answers().contains("videoCallback"));

        System.out.println("JS answers:\n" + answers());
        System.out.println("view tree:");
        dump(game.getWindow().getDecorView(), "  ");
        System.out.println("screenshot: " + Shots.save(game, "game").getAbsolutePath());
    }

    /**
     * Joins every line logged under the bridge tag, one per line. The awaits use contains on this
     * whole text, so a callback name counts wherever it appears.
     */
    private static String answers() {
        StringBuilder sb = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(Cocos2dxJavascriptJavaBridge.TAG)) {
            sb.append("  ").append(item.msg).append('\n');
        }
        return sb.toString();
    }

    /**
     * Depth-first walk that prints each view's simple class name, the text of any TextView, and a
     * hidden marker for any visibility other than VISIBLE, indenting two more spaces per level.
     */
    private static void dump(View v, String indent) {
        System.out.println(indent + v.getClass().getSimpleName()
                + (v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "")
                + (v.getVisibility() == View.VISIBLE ? "" : " (hidden)"));
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), indent + "  ");
        }
    }
}
