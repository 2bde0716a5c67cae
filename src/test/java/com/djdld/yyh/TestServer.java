package com.djdld.yyh;

import static org.junit.Assert.fail;

import gameserver.GameServer;

import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** The game server stand-in, fresh for each test on one port, with the app's settings pointed at it. */
public final class TestServer {

    private static GameServer server;

    public static synchronized GameServer fresh() throws Exception {
        if (server == null) {
            server = GameServer.start(0);
            System.setProperty("server.url", server.url());
            System.setProperty("report.url", server.url() + GameServer.REPORT_PATH);
            System.setProperty("ping.host", "127.0.0.1");
            // Retrofit answers on the main looper, as on a device, once it takes the runtime for Android
            String vm = System.getProperty("java.vm.name");
            System.setProperty("java.vm.name", "Dalvik");
            Class.forName("retrofit2.Platform", true, TestServer.class.getClassLoader());
            System.setProperty("java.vm.name", vm);
        } else {
            server.stop();
            server = GameServer.start(server.port());
        }
        return server;
    }

    /** Runs the main looper, 10 ms of its clock at a time, until the condition holds. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) fail("timed out");
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            Thread.sleep(5);
        }
    }
}
