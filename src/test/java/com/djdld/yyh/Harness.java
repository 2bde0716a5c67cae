package com.djdld.yyh;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.blankj.utilcode.util.SPUtils;

import gameserver.GameServer;

import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** What the tests and the start share: the game server stand-in, a looper wait, the permission screen. */
public final class Harness {

    /**
     * One server per JVM. Later tests reuse its port because the app's settings point at it only
     * once.
     */
    private static GameServer server;

    /**
     * The game server stand-in, fresh for each test on one port, with the app's settings pointed at
     * it; the app's stored data is cleared too (SPUtils keeps its preferences across tests in one JVM).
     */
    public static synchronized GameServer fresh() throws Exception {
        if (server == null) {
            // Port 0 lets the system pick a free port on the first call.
            server = GameServer.start(0);
            pointAt(server.url());
        } else {
            server.stop();
            server = GameServer.start(server.port());
        }
        // Cleared after the restart, before the test starts the app, so startup reads no earlier
        // test's data.
        SPUtils.getInstance().clear();
        return server;
    }

    /** Points the app's settings at a server on this machine, once per test JVM. */
    public static void pointAt(String url) throws Exception {
        // Only the first URL ever counts, so every later server must start on the same port.
        if (System.getProperty("server.url") != null) return;
        System.setProperty("server.url", url);
        System.setProperty("report.url", url + GameServer.REPORT_PATH);
        System.setProperty("ping.host", "127.0.0.1");
        // Retrofit answers on the main looper, as on a device, once it takes the runtime for Android
        String vm = System.getProperty("java.vm.name");
        // Retrofit chooses its platform when the Platform class is initialised, from this
        // property. Forcing initialisation under "Dalvik" selects Android, whose callbacks run on
        // the main looper, and this must happen before any Retrofit use.
        System.setProperty("java.vm.name", "Dalvik");
        Class.forName("retrofit2.Platform", true, Harness.class.getClassLoader());
        System.setProperty("java.vm.name", vm);
    }

    /** Whether the server stand-in got an ad report of the event, and of the slot unless that is null. */
    public static boolean reported(GameServer server, String event, String slotId) {
        return server.requests(GameServer.REPORT_PATH).stream()
                .anyMatch(r -> event.equals(r.get("event")) && (slotId == null || slotId.equals(r.get("slotId"))));
    }

    /** Runs the main looper, 10 ms of its clock at a time, until the condition holds. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // The deadline is 10 s of real time, whatever the looper clock shows.
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) fail("timed out");
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            // A real sleep lets network threads progress between looper steps.
            Thread.sleep(5);
        }
    }

    /** Answers the system's permission screen, as the user would; returns what was asked. */
    public static List<String> answerPermissions(Activity activity, int answer) {
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        String[] names = asked.intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        int[] results = new int[names.length];
        // Every permission asked gets the same answer.
        Arrays.fill(results, answer);
        // Granted in the shadow too, so later permission checks agree with the result.
        if (answer == PackageManager.PERMISSION_GRANTED) shadowOf(activity.getApplication()).grantPermissions(names);
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
        return Arrays.asList(names);
    }
}
