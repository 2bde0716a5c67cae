/*
 * Base for tasks that TaskScheduler runs one at a time. run executes on the scheduler thread,
 * posts doTask to the main thread, blocks until unLockBlock is called, then calls finishTask on
 * the scheduler thread.
 */
package com.landeza.admodule.taskqueue;

import com.landeza.admodule.thread.AppExecutors;
import com.landeza.admodule.util.ADLogUtils;

import java.util.concurrent.CountDownLatch;

/**
 * 队列里的一个任务：doTask 在主线程开始，队列线程阻塞到 unLockBlock，然后 finishTask
 */
public abstract class BaseTask implements Runnable {

    private static final String TAG = "BaseTask";
    /**
     * Count 1: a subclass must call unLockBlock when its work ends, or the scheduler's single
     * thread stays blocked and later tasks never run.
     */
    private final CountDownLatch block = new CountDownLatch(1);

    public void doTask() {
        ADLogUtils.d(TAG, "doTask: " + getClass().getSimpleName());
    }

    public void unLockBlock() {
        block.countDown();
    }

    public void finishTask() {
        ADLogUtils.d(TAG, "finishTask: " + getClass().getSimpleName());
    }

    @Override
    public void run() {
        AppExecutors.getInstance().mainThread().execute(new Runnable() {
            @Override
            public void run() {
                doTask();
            }
        });
        try {
            block.await();
        } catch (InterruptedException e) {
            // Restores the interrupt flag and skips finishTask.
            Thread.currentThread().interrupt();
            return;
        }
        finishTask();
    }
}
