/*
 * Runs one automatically played reward video as a step of the ad task queue. doTask marks the
 * reward video as automatic and starts the load through GDTUtils. It releases the queue with
 * unLockBlock from onAdClose, or from the catch if starting throws. finishTask then logs the task
 * name and asks AdControlManager for the next ad.
 */
package com.landeza.admodule.taskqueue.adtask;

import android.util.Log;

import com.landeza.admodule.AdControlManager;
import com.landeza.admodule.ad.GDTUtils;
import com.landeza.admodule.ad.rewardvideo.RewardVideoCallBack;
import com.landeza.admodule.ad.rewardvideo.RewardVideoClient;
import com.landeza.admodule.taskqueue.BaseTask;

/**
 * 自动播放
 * 优量汇的激励视频
 */
public class AutoPlayGDTRewardVideoTask extends BaseTask {
    private String TAG = AutoPlayGDTRewardVideoTask.class.getSimpleName();
    /**
     * Used only in the finishTask log line.
     */
    String name;

    public AutoPlayGDTRewardVideoTask(String name) {
        this.name = name;
    }

    @Override
    public void doTask() {
        super.doTask();

        Log.d(TAG, "doTask: ");

        try {
            // The auto flag is set before the load starts, so the reward client sees it as soon as
            // the ad begins.
            RewardVideoClient.setNowRewardVideoIsAuto(true);

            GDTUtils.getInstance().loadGDTReward(new RewardVideoCallBack() {
                @Override
                public void onAdShow() {

                }

                @Override
                public void onAdClose() {
                    // unLockBlock is called when the ad closes, or below when the start throws; if
                    // the load fails without a close, the task is never released.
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

        // Chaining nextAd here makes each finished task trigger the following ad.
        AdControlManager.getInstance().nextAd();
    }

}
