/*
 * Coordinates reward videos across the ad clients. It keeps the process-wide playing flag that
 * both SDK clients set, and routes startRewardVideo to the CSJ client on the main thread. Changing
 * the flag has side effects: true clears the TaskScheduler executor, and false resumes sequential
 * ads unless the current video was marked auto.
 */
package com.landeza.admodule.ad.rewardvideo;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.landeza.admodule.ADManager;
import com.landeza.admodule.AdControlManager;
import com.landeza.admodule.ad.WhatCompanyAdClient;
import com.landeza.admodule.taskqueue.TaskScheduler;
import com.landeza.admodule.thread.AppExecutors;

/**
 * 激励视频广告
 */
public class RewardVideoClient {

    private static RewardVideoClient instance = null;
    private RewardVideoCallBack callBack;
    private static boolean rewardVideoPlaying = false;//是否正在播放广告
    private static  boolean nowRewardVideoIsAuto=false;
    private static int loadAdCompany;
    private String TAG = RewardVideoClient.class.getSimpleName();
    /**
     * A no-argument Handler binds to the looper of the thread that builds this singleton. The
     * first getInstance call therefore needs a looper thread, or construction throws.
     */
    private DelayHandler delayHandler = new DelayHandler();

    private class DelayHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // Message 0 replays the last request with the callback stored by
                    // startRewardVideo.
                    startRewardVideo(callBack);
                    break;
            }
        }
    }

    private RewardVideoClient() {

    }

    public static RewardVideoClient getInstance() {
        if (instance == null) {
            synchronized (RewardVideoClient.class) {
                if (instance == null) {
                    instance = new RewardVideoClient();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化rewardVideo
     */
    public void initRewardVideoCache(RewardVideoCallBack ksCallBack, RewardVideoCallBack csjCallBack, RewardVideoCallBack gmCallBack) {
        if (ADManager.isInitTTed()) {
            CSJRewardVideoClient.getInstance().loadRewardAdCache(csjCallBack, false);
        }
    }

    public void startRewardVideo(RewardVideoCallBack callback){
        this.callBack = callback;
        // Marking the request as not auto means closing it resumes sequential ads through
        // setRewardVideoPlaying(false).
        setNowRewardVideoIsAuto(false);
        loadAdCompany=WhatCompanyAdClient.getInstance().getRewardVideoCompany();
        AppExecutors.getInstance().mainThread().execute(new Runnable() {
            @Override
            public void run() {
                CSJRewardVideoClient.getInstance().startReward(callback);
            }
        });


    }


    public static boolean isRewardVideoPlaying() {
        return rewardVideoPlaying;
    }

    /**
     * Each call changes shared state. For example, true while an auto video runs clears the
     * executor, and false afterwards skips showSequentialAd because nowRewardVideoIsAuto is still
     * true.
     */
    public static void setRewardVideoPlaying(boolean playing) {
        rewardVideoPlaying = playing;
        Log.d("SMSSSSS","setRewardVideoPlaying: 设置为asdasdasd" + playing+"  auto"+isNowRewardVideoIsAuto());
        if (!playing){
            if (!nowRewardVideoIsAuto)AdControlManager.getInstance().showSequentialAd(true);
        }else {
            TaskScheduler.getInstance().clearExecutor();
        }
    }

    public static void setLoadAdCompany(int loadAdCompany) {
        RewardVideoClient.loadAdCompany = loadAdCompany;
    }

    public static boolean isNowRewardVideoIsAuto() {
        return nowRewardVideoIsAuto;
    }

    public static void setNowRewardVideoIsAuto(boolean nowRewardVideoIsAuto) {
        RewardVideoClient.nowRewardVideoIsAuto = nowRewardVideoIsAuto;
    }

}
