/*
 * Loads and shows GDT interstitial and reward video ads, using slot ids from GDTAdIdManager and
 * the Activity held by ADManager, and sends SDK load errors through ReportUtils. An interstitial
 * loaded with playNow false goes into a one-slot cache, and the next playNow call uses it up.
 * Interstitial events go to the callback from the latest loadInsert call. Each reward load keeps
 * its own callback and sets RewardVideoClient's playing flag while the video is on screen.
 */
package com.landeza.admodule.ad;

import com.landeza.admodule.ADManager;
import com.landeza.admodule.ad.id.GDTAdIdManager;
import com.landeza.admodule.ad.insert.InsertCallBack;
import com.landeza.admodule.ad.rewardvideo.RewardVideoCallBack;
import com.landeza.admodule.ad.rewardvideo.RewardVideoClient;
import com.landeza.admodule.report.ReportUtils;
import com.landeza.admodule.util.ADLogUtils;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

/**
 * 广点通的插屏和激励视频
 */
public class GDTUtils {

    private static final String TAG = "GDTUtils";
    private static GDTUtils instance;
    private UnifiedInterstitialAD cachedInsert;
    private InsertCallBack insertCallBack;

    public static synchronized GDTUtils getInstance() {
        if (instance == null) {
            instance = new GDTUtils();
        }
        return instance;
    }

    /**
     * 加载插屏：playNow 时有缓存直接展示，否则加载后展示；不立即播放时只缓存。事件交给最近一次调用的回调
     */
    public void loadInsert(InsertCallBack callBack, final boolean playNow) {
        // Stored in a field, so a later call sends the events of an earlier interstitial that is
        // still loading to the newer callback.
        insertCallBack = callBack;
        if (playNow && cachedInsert != null) {
            UnifiedInterstitialAD ad = cachedInsert;
            // Cleared before show so a cached ad is shown at most once; the next call loads a
            // fresh one.
            cachedInsert = null;
            ad.show(ADManager.getActivity());
            return;
        }
        final String posId = GDTAdIdManager.getInstance().getInsertId(ADManager.getApplicationInstance());
        // The one-element array lets the listener reach the ad object that is still being built in
        // the same statement.
        final UnifiedInterstitialAD[] holder = new UnifiedInterstitialAD[1];
        holder[0] = new UnifiedInterstitialAD(ADManager.getApplicationInstance(), posId, new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                if (playNow) {
                    holder[0].show(ADManager.getActivity());
                } else {
                    // A newer cache load replaces any ad already cached.
                    cachedInsert = holder[0];
                }
            }

            @Override
            public void onNoAD(AdError error) {
                insertCallBack.loadFailed();
                ReportUtils.reportError(ADManager.getZhangyuId(), posId, String.valueOf(error.getErrorCode()), error.getErrorMsg());
            }

            @Override
            public void onADExposure() {
                insertCallBack.loadSuccess();
            }

            @Override
            public void onADClicked() {
                insertCallBack.onAdClicked();
            }

            @Override
            public void onADClosed() {
                insertCallBack.adClose();
            }
        });
        holder[0].loadAD();
    }

    /**
     * 加载激励视频，autoPlay 时加载完就播放
     */
    public void loadGDTReward(final RewardVideoCallBack callBack, final boolean autoPlay) {
        final String posId = GDTAdIdManager.getInstance().getRewardId(ADManager.getApplicationInstance());
        final RewardVideoAD[] holder = new RewardVideoAD[1];
        holder[0] = new RewardVideoAD(ADManager.getApplicationInstance(), posId, new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                ADLogUtils.d(TAG, "loadGDTReward: onADLoad");
            }

            @Override
            public void onVideoCached() {
                // Showing is tied to onVideoCached; onADLoad only logs.
                if (autoPlay) holder[0].showAD(ADManager.getActivity());
            }

            @Override
            public void onADShow() {
                callBack.onAdShow();
                // The playing flag goes up on show and down on close, covering the time the video
                // is on screen.
                RewardVideoClient.setRewardVideoPlaying(true);
            }

            @Override
            public void onADClick() {
                callBack.onAdClicked();
            }

            @Override
            public void onVideoComplete() {
                callBack.onVideoComplete();
            }

            @Override
            public void onADClose() {
                callBack.onAdClose();
                RewardVideoClient.setRewardVideoPlaying(false);
            }

            @Override
            public void onError(AdError error) {
                // Errors are sent to the report server; callBack gets no failure event.
                ReportUtils.reportError(ADManager.getZhangyuId(), posId, String.valueOf(error.getErrorCode()), error.getErrorMsg());
            }
        });
        holder[0].loadAD();
    }
}
