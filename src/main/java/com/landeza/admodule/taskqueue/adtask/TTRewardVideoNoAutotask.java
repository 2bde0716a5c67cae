/*
 * Runs one reward video through CSJRewardVideoClient in the task queue without setting the auto
 * flag, and passes the close on to a caller-supplied callback. doTask starts the ad with
 * startReward. On close, or when the start throws, it calls unLockBlock and then
 * callBack.onAdClose, releasing the queue before the caller reacts. finishTask logs the name and
 * asks AdControlManager for the next ad.
 */
package com.landeza.admodule.taskqueue.adtask;

import android.util.Log;

import com.landeza.admodule.AdControlManager;
import com.landeza.admodule.ad.rewardvideo.CSJRewardVideoClient;
import com.landeza.admodule.ad.rewardvideo.RewardVideoCallBack;
import com.landeza.admodule.taskqueue.BaseTask;

/**
 * 不自动播放
 * 穿山甲的激励视频广告
 */
public class TTRewardVideoNoAutotask extends BaseTask {
    private String TAG = AutoPlayRewardVideoTask.class.getSimpleName();
    private String name;
    /**
     * Only onAdClose is forwarded to it, and it is called without a null check, so the caller must
     * pass a non-null callback.
     */
    private RewardVideoCallBack callBack;

    public TTRewardVideoNoAutotask(String name, RewardVideoCallBack callBack) {
        this.name = name;
        this.callBack = callBack;
    }

    @Override
    public void doTask() {
        super.doTask();

        Log.d(TAG, "doTask: ");

        try {
            CSJRewardVideoClient.getInstance().startReward(new RewardVideoCallBack() {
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
            });

        } catch (Exception e) {
            e.printStackTrace();
            unLockBlock();
            // A start that throws is reported to the caller as a close, so the caller's flow
            // continues either way.
            callBack.onAdClose();
        }
    }

    @Override
    public void finishTask() {
        super.finishTask();
        Log.i("AdTask","--finishTask-" + name);

        // Triggering nextAd here lets the queue move on to the following ad task.
        AdControlManager.getInstance().nextAd();
    }

}
