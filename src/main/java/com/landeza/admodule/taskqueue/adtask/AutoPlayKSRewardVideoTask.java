/*
 * Runs one automatically played KS reward video as a step of the ad task queue. doTask sets the
 * shared auto flag on RewardVideoClient and starts the cached ad through
 * KSRewardVideoClient.startKSCache. unLockBlock releases the queue when the ad closes, or from the
 * catch if the start throws. finishTask logs the task name and moves AdControlManager on to the
 * next ad.
 */
package com.landeza.admodule.taskqueue.adtask;

import android.util.Log;

import com.landeza.admodule.AdControlManager;
import com.landeza.admodule.ad.rewardvideo.KSRewardVideoClient;
import com.landeza.admodule.ad.rewardvideo.RewardVideoCallBack;
import com.landeza.admodule.ad.rewardvideo.RewardVideoClient;
import com.landeza.admodule.taskqueue.BaseTask;

/**
 * 自动播放
 * 快手的激励视频
 */
public class AutoPlayKSRewardVideoTask extends BaseTask {
    private String TAG = AutoPlayKSRewardVideoTask.class.getSimpleName();
    /**
     * Only used to label the finishTask log line.
     */
    String name;

    public AutoPlayKSRewardVideoTask(String name) {
        this.name = name;
    }

    @Override
    public void doTask() {
        super.doTask();

        Log.d(TAG, "doTask: ");

        try {
            // Set before startKSCache so the reward client treats this playback as automatic from
            // its start.
            RewardVideoClient.setNowRewardVideoIsAuto(true);

            KSRewardVideoClient.getInstance().startKSCache(new RewardVideoCallBack() {
                @Override
                public void onAdShow() {

                }

                @Override
                public void onAdClose() {
                    // The task is released through onAdClose, or below when the start throws; if
                    // the ad fails without closing, the queue stays blocked.
                    unLockBlock();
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
        }
    }

    @Override
    public void finishTask() {
        super.finishTask();
        Log.i("AdTask","--finishTask-" + name);

        // Asking for the next ad here keeps the queue advancing one task at a time.
        AdControlManager.getInstance().nextAd();
    }

}
