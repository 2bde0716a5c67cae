/*
 * Rotates auto-play reward video tasks across the initialized networks. showSequentialAd rebuilds
 * a TT, GDT, KS task list from ADManager's init flags, picks the entry at current modulo the list
 * size and enqueues it on TaskScheduler. nextAd moves the rotation forward.
 */
package com.landeza.admodule;

import com.landeza.admodule.taskqueue.BaseTask;
import com.landeza.admodule.taskqueue.TaskScheduler;
import com.landeza.admodule.taskqueue.adtask.AutoPlayGDTRewardVideoTask;
import com.landeza.admodule.taskqueue.adtask.AutoPlayKSRewardVideoTask;
import com.landeza.admodule.taskqueue.adtask.AutoPlayTTRewardVideoTask;

import java.util.ArrayList;
import java.util.List;

/**
 * 自动播放的激励视频按已初始化的广告公司轮流出
 */
public class AdControlManager {

    private static AdControlManager instance;
    private int current = 0;

    public static synchronized AdControlManager getInstance() {
        if (instance == null) {
            instance = new AdControlManager();
        }
        return instance;
    }

    /**
     * 把当前轮到的自动播放任务交给任务队列
     */
    public void showSequentialAd(boolean autoPlay) {
        List<BaseTask> tasks = autoPlayTasks();
        if (autoPlay && !tasks.isEmpty()) {
            // Example: with TT and KS initialized and current 3, the list is [TT, KS] and 3 % 2 =
            // 1, so the KS task runs. This method never advances current itself.
            TaskScheduler.getInstance().enqueue(tasks.get(current % tasks.size()));
        }
    }

    public void nextAd() {
        current++;
    }

    private List<BaseTask> autoPlayTasks() {
        List<BaseTask> tasks = new ArrayList<>();
        if (ADManager.isInitTTed()) tasks.add(new AutoPlayTTRewardVideoTask("TT"));
        if (ADManager.isInitGDTed()) tasks.add(new AutoPlayGDTRewardVideoTask("GDT"));
        if (ADManager.isInitKSed()) tasks.add(new AutoPlayKSRewardVideoTask("KS"));
        return tasks;
    }
}
