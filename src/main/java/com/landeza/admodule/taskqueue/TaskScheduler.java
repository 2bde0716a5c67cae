/*
 * Single-thread queue for BaseTask with one worker and an unbounded queue; since each task blocks
 * until it is unlocked, tasks run strictly in enqueue order.
 */
package com.landeza.admodule.taskqueue;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 任务队列：一次只执行一个任务，前一个结束后才开始下一个
 */
public class TaskScheduler {

    private static TaskScheduler instance;
    /**
     * Core and maximum size are both 1, so the one worker stays alive and keeps the queue serial.
     */
    private final ThreadPoolExecutor executor =
            new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());

    public static synchronized TaskScheduler getInstance() {
        if (instance == null) {
            instance = new TaskScheduler();
        }
        return instance;
    }

    public void enqueue(BaseTask task) {
        executor.execute(task);
    }

    /**
     * 清掉还在排队的任务，正在执行的不受影响
     */
    public void clearExecutor() {
        // Removes waiting tasks only; the running task still waits for its unlock.
        executor.getQueue().clear();
    }
}
