/*
 * Runs one automatically played reward video through the general RewardVideoClient as a step of
 * the ad task queue. doTask sets the auto flag and calls startRewardVideo with a callback that
 * only acts on close. onAdClose, or the catch when the start throws, calls unLockBlock. finishTask
 * logs the name and lets AdControlManager start the next ad.
 */
package com.landeza.admodule.taskqueue.adtask;

import android.util.Log;

import com.landeza.admodule.AdControlManager;
import com.landeza.admodule.ad.rewardvideo.RewardVideoCallBack;
import com.landeza.admodule.ad.rewardvideo.RewardVideoClient;
import com.landeza.admodule.taskqueue.BaseTask;

/**
 * 自动播放
 * 激励视频
 */
public class AutoPlayRewardVideoTask extends BaseTask {
    private String TAG = AutoPlayRewardVideoTask.class.getSimpleName();
    /**
     * Appears only in the finishTask log line.
     */
    String name;

    public AutoPlayRewardVideoTask(String name) {
        this.name = name;
    }

    @Override
    public void doTask() {
        super.doTask();

        Log.d(TAG, "doTask: ");

        try {
            // The flag is static on RewardVideoClient and is set before the start, so the client
            // reads it for this playback.
            RewardVideoClient.setNowRewardVideoIsAuto(true);

            RewardVideoClient.getInstance().startRewardVideo(new RewardVideoCallBack() {
                @Override
                public void onAdShow() {

                }

                @Override
                public void onAdClose() {
                    // The close event unblocks the task, or below a start that throws; load errors
                    // never reach this callback and will not release it.
                    unLockBlock();
                }

                @Override
                public void onVideoComplete() {

                }

                @Override
                public void onAdClicked() {

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            unLockBlock();
        }
    }

    @Override
    public void finishTask() {
        super.finishTask();
        Log.i("AdTask","--finishTask-" + name);

        // Moving to the next ad after finishing chains the queued ad tasks.
        AdControlManager.getInstance().nextAd();
    }

}
