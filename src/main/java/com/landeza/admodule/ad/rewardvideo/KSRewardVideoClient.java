/*
 * Loads reward-video ads through KsAdSDK and plays them. A load stores the returned list in
 * ksAdList, and showKS_Ad takes the first entry and plays it on the main thread. When showKS_Ad
 * finds no list it starts a load with autoPlay set, and the load callback then calls showKS_Ad
 * again. The callback, the list and the current ad are instance state shared by these steps, and
 * playback events update RewardVideoClient's playing flag.
 */
package com.landeza.admodule.ad.rewardvideo;

import android.util.Log;

import androidx.annotation.Nullable;

import com.kwad.sdk.KsAdSDK;
import com.kwad.sdk.export.i.IAdRequestManager;
import com.kwad.sdk.export.i.KsRewardVideoAd;
import com.kwad.sdk.protocol.model.AdScene;
import com.kwad.sdk.video.VideoPlayConfig;
import com.landeza.admodule.ADManager;
import com.landeza.admodule.ad.KSAdIdManager;
import com.landeza.admodule.report.ReportUtils;
import com.landeza.admodule.thread.AppExecutors;

import java.util.List;

public class KSRewardVideoClient {

    private static KSRewardVideoClient instance = null;
    /**
     * Replaced on every load or show, so listeners always report to the most recent caller.
     */
    private RewardVideoCallBack ksRewardVideoCallBack;
    private KsRewardVideoAd mRewardVideoAd;
    /**
     * Holds loaded ads from the SDK until showKS_Ad takes the first one.
     */
    private List<KsRewardVideoAd> ksAdList;
    private String TAG = KSRewardVideoClient.class.getSimpleName();

    private KSRewardVideoClient() {

    }

    public static synchronized KSRewardVideoClient getInstance() {
        if (instance == null) {
            instance = new KSRewardVideoClient();
        }
        return instance;
    }

    /**
     * 网络请求激励视频广告
     * @param callBack
     * @param autoPlay
     */
    public void startKSCache(RewardVideoCallBack callBack, boolean autoPlay) {
        // Returns without loading when the KS SDK is not initialised, so an autoPlay request then
        // shows nothing.
        if (!ADManager.isInitKSed()) return;

        this.ksRewardVideoCallBack = callBack;
        // Clears any earlier ad so showRewardVideoAd cannot replay it while this load is pending.
        mRewardVideoAd = null;
        // The slot id is kept as a string and parsed to a long here. A non-numeric id makes
        // Long.parseLong throw NumberFormatException.
        AdScene scene = new AdScene(Long.parseLong(KSAdIdManager.getInstance().getRewardId(ADManager.getApplicationInstance())));
        KsAdSDK.getAdManager().loadRewardVideoAd(scene, new IAdRequestManager.RewardVideoAdListener() {
            // Errors are only logged and reported. No flag changes and no callback fires.
            @Override
            public void onError(int code, String msg) {
                Log.d(TAG,"onError: " + code+msg);
                ReportUtils.reportError(ADManager.getZhangyuId(),KSAdIdManager.getInstance().getRewardId(ADManager.getApplicationInstance()), String.valueOf(code),msg);
            }

            @Override
            public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> list) {
                ksAdList = list;
                // With autoPlay set, a loaded ad plays at once; otherwise the list only waits for
                // showKS_Ad. An empty list plays nothing, so no new load is started from here.
                if (autoPlay && list != null && list.size() > 0) {
                    KSRewardVideoClient.this.showKS_Ad(callBack);
                }
            }
        });
    }

    /**
     * 播放快手广告
     * @param callBack
     */
    public void showKS_Ad(RewardVideoCallBack callBack) {
        this.ksRewardVideoCallBack = callBack;
        // This runs on every call, before the list is checked, including the second call made from
        // the load callback.
        ADManager.getInstance().changAdCompany();
        // The list is dropped once its first ad is taken, so a shown ad is never picked again and
        // the next call loads a new one.
        if (ksAdList != null && ksAdList.size() > 0) {
            mRewardVideoAd = ksAdList.get(0);
            ksAdList = null;
            AppExecutors.getInstance().mainThread().execute(new Runnable() {
                @Override
                public void run() {
                    // The coordinator's flag is set before the show starts, which clears the
                    // TaskScheduler executor.
                    RewardVideoClient.setRewardVideoPlaying(true);
                    showRewardVideoAd(null);
                }
            });
        } else {
            startKSCache(callBack, true);
        }
    }

    /**
     * Returns silently when there is no ad or the SDK says it cannot be shown. Listeners are
     * attached only to an ad about to be shown.
     */
    private void showRewardVideoAd(VideoPlayConfig config) {
        if (mRewardVideoAd == null || !mRewardVideoAd.isAdEnable()) {
            return;
        }
        mRewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {

            @Override
            public void onAdClicked() {
            }

            // Closing forwards onAdClose and clears the shared flag. Unlike the CSJ client, no
            // reload starts here.
            @Override
            public void onPageDismiss() {
                if (ksRewardVideoCallBack != null) ksRewardVideoCallBack.onAdClose();
                RewardVideoClient.setRewardVideoPlaying(false);
            }

            @Override
            public void onVideoPlayError(int code, int extra) {
            }

            @Override
            public void onVideoPlayEnd() {
                // Completion and start are reported as events 90201 and 90200.
                if (ksRewardVideoCallBack != null) ksRewardVideoCallBack.onVideoComplete();
                ReportUtils.reportData(ADManager.getZhangyuId(), 0, "90201", KSAdIdManager.getInstance().getRewardId(ADManager.getApplicationInstance()),"0");
            }

            @Override
            public void onVideoPlayStart() {
                if (ksRewardVideoCallBack != null) ksRewardVideoCallBack.onAdShow();
                RewardVideoClient.setRewardVideoPlaying(true);
                ReportUtils.reportData(ADManager.getZhangyuId(), 0, "90200", KSAdIdManager.getInstance().getRewardId(ADManager.getApplicationInstance()),"0");
            }

            @Override
            public void onRewardVerify() {
            }
        });
        mRewardVideoAd.showRewardVideoAd(ADManager.getActivity(), config);
    }
}
