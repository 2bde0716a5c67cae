/*
 * Plays TT full-screen video ads and keeps at most one loaded ad. With playNow, startShortVideo
 * shows a cached ad at once; otherwise it requests one and shows it once the video is cached.
 * initShortVideoCache loads without showing, so the next playNow call can start at once. Ad events
 * go to the callBack field, which each startShortVideo call replaces.
 */
package com.landeza.admodule.ad.shortVideo;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.landeza.admodule.ADManager;
import com.landeza.admodule.report.ReportUtils;
import com.landeza.admodule.toutiao.config.TTAdManagerHolder;
import com.landeza.admodule.util.ADLogUtils;

/**
 * 穿山甲全屏视频：有缓存直接播放，没有时先请求；事件交给最近一次 startShortVideo 的回调
 */
public class CsjShortAdClient {

    private static final String TAG = "CsjShortAdClient";
    private static CsjShortAdClient instance;
    private static TTAdNative mTTAdNative;
    private TTFullScreenVideoAd mttFullVideoAd;
    private CsjShortCallBack callBack;

    public static synchronized CsjShortAdClient getInstance() {
        if (instance == null) {
            instance = new CsjShortAdClient();
            // Built once with the instance, so TT must be started before the first getInstance.
            mTTAdNative = TTAdManagerHolder.get().createAdNative(ADManager.getApplicationInstance());
        }
        return instance;
    }

    public void startShortVideo(CsjShortCallBack callBack, boolean playNow) {
        this.callBack = callBack;
        if (playNow && mttFullVideoAd != null) {
            show();
        } else {
            load(playNow);
        }
    }

    /**
     * 预加载一条全屏视频
     */
    public void initShortVideoCache() {
        load(false);
    }

    private void load(final boolean playNow) {
        // If TT is not initialized, nothing is loaded and the callback gets no event.
        if (!ADManager.isInitTTed()) return;
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(ADManager.getCsjFullScreenVideoId())
                .setSupportDeepLink(true)
                .setOrientation(1)
                .build();
        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                ADLogUtils.d(TAG, "全屏视频错误: " + message + " " + code);
                // Load errors are only logged and reported; callBack gets no failure event.
                ReportUtils.reportError(ADManager.getZhangyuId(), ADManager.getCsjFullScreenVideoId(), String.valueOf(code), message);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                // Stored on load, before caching finishes, so a playNow call in between finds it
                // and shows it.
                mttFullVideoAd = ad;
                ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        // The null checks cover a preload from initShortVideoCache made before any
                        // startShortVideo has set a callback.
                        if (callBack != null) callBack.onAdShow();
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        if (callBack != null) callBack.onAdClicked();
                    }

                    @Override
                    public void onAdClose() {
                        if (callBack != null) callBack.onAdClose();
                    }

                    @Override
                    public void onVideoComplete() {
                        if (callBack != null) callBack.onVideoComplete();
                    }

                    @Override
                    public void onSkippedVideo() {
                        ADLogUtils.d(TAG, "onSkippedVideo");
                    }
                });
            }

            @Override
            public void onFullScreenVideoCached() {
                // A preload with playNow false stops here and leaves the ad in mttFullVideoAd.
                if (playNow) show();
            }
        });
    }

    private void show() {
        TTFullScreenVideoAd ad = mttFullVideoAd;
        // Cleared before showing so each loaded ad plays once; a later playNow call without a
        // fresh preload makes a new request.
        mttFullVideoAd = null;
        ad.showFullScreenVideoAd(ADManager.getActivity());
    }
}
