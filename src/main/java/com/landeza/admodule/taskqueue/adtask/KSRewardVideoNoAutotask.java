/*
 * Runs one KS reward video through the task queue without setting the auto flag, and forwards the
 * close to a caller-supplied callback. doTask starts the cached ad via startKSCache. On close, or
 * if the start throws, it calls unLockBlock before callBack.onAdClose, so the queue is released
 * before the caller reacts. finishTask logs the name and moves AdControlManager to the next ad.
 */
package com.landeza.admodule.taskqueue.adtask;

import android.util.Log;

import com.landeza.admodule.AdControlManager;
import com.landeza.admodule.ad.rewardvideo.KSRewardVideoClient;
import com.landeza.admodule.ad.rewardvideo.RewardVideoCallBack;
import com.landeza.admodule.taskqueue.BaseTask;

/**
 * 不自动播放
 * 快手的激励视频广告
 */
public class KSRewardVideoNoAutotask extends BaseTask {
    private String TAG = AutoPlayRewardVideoTask.class.getSimpleName();
    private String name;
    /**
     * Receives only onAdClose; show, completion and click events are not forwarded. It is called
     * without a null check, so it must not be null.
     */
    private RewardVideoCallBack callBack;

    public KSRewardVideoNoAutotask(String name, RewardVideoCallBack callBack) {
        this.name = name;
        this.callBack = callBack;
    }

    @Override
    public void doTask() {
        super.doTask();

        Log.d(TAG, "doTask: ");

        try {
            KSRewardVideoClient.getInstance().startKSCache(new RewardVideoCallBack() {
                @Override
                public void onAdShow() {

                }

                @Override
                public void onAdClose() {
                    unLockBlock();
                    callBack.onAdClose();
                }

                @Override
                public void onVideoComplete() {

                }

                @Override
                public void onAdClicked() {

                }
            }, true);

        } catch (Exception e) {
            e.printStackTrace();
            unLockBlock();
            // The caller still gets onAdClose when the start throws, so it can continue as if the
            // ad had closed.
            callBack.onAdClose();
        }
    }

    @Override
    public void finishTask() {
        super.finishTask();
        Log.i("AdTask","--finishTask-" + name);

        // nextAd after finishing lets the queue go on to the following ad task.
        AdControlManager.getInstance().nextAd();
    }

}
