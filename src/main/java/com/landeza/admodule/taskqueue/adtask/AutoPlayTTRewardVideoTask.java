/*
 * Runs one automatically played reward video through CSJRewardVideoClient as a step of the ad task
 * queue. doTask sets the shared auto flag and starts the ad with a callback that reacts only to
 * the close event. The close event calls unLockBlock, and the catch does the same if the start
 * throws. finishTask logs the name and asks AdControlManager for the next ad.
 */
package com.landeza.admodule.taskqueue.adtask;

import android.util.Log;

import com.landeza.admodule.AdControlManager;
import com.landeza.admodule.ad.rewardvideo.CSJRewardVideoClient;
import com.landeza.admodule.ad.rewardvideo.RewardVideoCallBack;
import com.landeza.admodule.ad.rewardvideo.RewardVideoClient;
import com.landeza.admodule.taskqueue.BaseTask;

/**
 * 自动播放
 * 穿山甲的激励视频
 */
public class AutoPlayTTRewardVideoTask extends BaseTask {
    private String TAG = AutoPlayTTRewardVideoTask.class.getSimpleName();
    /**
     * Used only for the finishTask log line.
     */
    String name;

    public AutoPlayTTRewardVideoTask(String name) {
        this.name = name;
    }

    @Override
    public void doTask() {
        super.doTask();

        Log.d(TAG, "doTask: ");

        try {
            // Set before startReward so this playback is already marked as automatic when the
            // client starts it.
            RewardVideoClient.setNowRewardVideoIsAuto(true);

            CSJRewardVideoClient.getInstance().startReward(new RewardVideoCallBack() {
                @Override
                public void onAdShow() {

                }

                @Override
                public void onAdClose() {
                    // onAdClose releases the task, or below a start that throws; a failure that
                    // never closes the ad leaves the queue blocked.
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

        // nextAd after finishing chains one queued ad task after another.
        AdControlManager.getInstance().nextAd();
    }

}
