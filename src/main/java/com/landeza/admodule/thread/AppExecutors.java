/*
 * Provides an Executor that posts Runnables to the main thread through a Handler bound to the main
 * Looper.
 */
package com.landeza.admodule.thread;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * 线程切换，mainThread 把任务投递到主线程
 */
public class AppExecutors {

    private static AppExecutors instance;
    private final Executor mainThread = new MainThreadExecutor();

    public static synchronized AppExecutors getInstance() {
        if (instance == null) {
            instance = new AppExecutors();
        }
        return instance;
    }

    public Executor mainThread() {
        return mainThread;
    }

    private static class MainThreadExecutor implements Executor {
        private final Handler mainThreadHandler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            // post always queues the command, so it runs later even when execute is called on the
            // main thread.
            mainThreadHandler.post(command);
        }
    }
}
