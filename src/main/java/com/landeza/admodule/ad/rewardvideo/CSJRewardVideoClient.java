/*
 * Plays reward-video ads through the TTAdNative SDK and keeps at most one loaded ad ready in a
 * static field. startReward shows that stored ad if there is one. Otherwise it calls
 * loadRewardAdCache with playNow set, and the ad then plays once the SDK reports its video cached.
 * Every listener attached in onRewardVideoAdLoad forwards events to the caller's
 * RewardVideoCallBack, reports numbered events and updates two playing flags: this class's own
 * flag and the one in RewardVideoClient. Closing an ad starts a background load without playback,
 * which refills the stored ad for the next call.
 */
package com.landeza.admodule.ad.rewardvideo;

import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.landeza.admodule.ADManager;
import com.landeza.admodule.ad.id.TTAdIdManager;
import com.landeza.admodule.report.ReportUtils;
import com.landeza.admodule.toutiao.config.TTAdManagerHolder;
import com.landeza.admodule.util.ToastUtils;

public class CSJRewardVideoClient {

    /**
     * Created once inside getInstance, so getInstance must run before any load, which every
     * instance method call already requires.
     */
    private static TTAdNative mTTAdNative;
    private static CSJRewardVideoClient instance = null;
    private RewardVideoCallBack rewardVideoCallBack;
    /**
     * Blocks a second on-demand load while one is loading or playing. It is set only for playNow
     * loads and cleared on load error, close, playback error and skip.
     */
    private static boolean rewardVideoPlaying = false;
    /**
     * Static and shared: it is set in onRewardVideoAdLoad and nulled right after each show, so a
     * loaded ad is shown at most once.
     */
    private static TTRewardVideoAd mttRewardVideoAd;
    private String TAG = CSJRewardVideoClient.class.getSimpleName();

    private CSJRewardVideoClient() {

    }

    /**
     * Uses the application context, not an activity, to create the native loader on the first
     * call.
     */
    public static synchronized CSJRewardVideoClient getInstance() {
        if (instance == null) {
            synchronized (CSJRewardVideoClient.class) {
                if (instance == null) {
                    instance = new CSJRewardVideoClient();
                    mTTAdNative = TTAdManagerHolder.get().createAdNative(ADManager.getApplicationInstance());
                }
            }
        }
        return instance;
    }

    /**
     * 播放激励视频广告，没有缓存时先请求再播放
     * @param rewardVideoCallBack
     */
    public void startReward(RewardVideoCallBack rewardVideoCallBack) {
        this.rewardVideoCallBack = rewardVideoCallBack;
        if (mttRewardVideoAd != null) {
            mttRewardVideoAd.showRewardVideoAd(ADManager.getActivity());
            // Dropping the reference here means the next startReward loads again, unless onAdClose
            // has already refilled the stored ad.
            mttRewardVideoAd = null;
        } else {
            loadRewardAdCache(rewardVideoCallBack, true);
        }
    }

    /**
     * 网络请求激励视频广告
     * @param rewardVideoCallBack
     * @param playNow
     */
    public void loadRewardAdCache(RewardVideoCallBack rewardVideoCallBack, boolean playNow) {
        // Without SDK initialisation nothing is stored or requested, and the callback never fires.
        if (!ADManager.isInitTTed()) return;

        Log.d(TAG,"loadRewardAdCache: ");
        // For example, two quick startReward calls with nothing stored: the first sets the flag,
        // and the second returns here. Background loads with playNow false are never blocked and
        // never set the flag.
        if (rewardVideoPlaying && playNow) return;
        if (playNow) setRewardVideoPlaying(true);
        this.rewardVideoCallBack = rewardVideoCallBack;

        //step3:创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(TTAdIdManager.getInstance().getRewardId(ADManager.getApplicationInstance()))
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setRewardName("金币") //奖励的名称
                .setRewardAmount(3)  //奖励的数量
                .setUserID("user123")//用户id
                .setMediaExtra("media_extra") //附加参数
                .setOrientation(1) //期望视频的播放方向
                .build();

        //step4:请求广告，调用激励视频广告异步请求接口
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {

            // Clearing the flag on failure lets the next playNow request try again. Otherwise it
            // would stay blocked.
            @Override
            public void onError(int code, String message) {
                ToastUtils.showToast("广告加载失败。。。");
                System.out.println("广告加载失败codecodecode: " + code);
                System.out.println("广告加载失败codecodecode: " + String.valueOf(code));
                System.out.println("广告加载失败codecodecode: " + message);
                setRewardVideoPlaying(false);
                ReportUtils.reportError(ADManager.getZhangyuId(),ADManager.getCsjRewardVideoId(),String.valueOf(code),message);
            }

            //视频广告加载后，视频资源缓存到本地的回调，在此回调后，播放本地视频，流畅不阻塞。
            @Override
            public void onRewardVideoCached() {
                // Background loads only keep the ad stored for later. On-demand loads show it as
                // soon as its video is local, then null it so startReward cannot show it a second
                // time.
                if (playNow) {
                    if (mttRewardVideoAd != null) {
                        mttRewardVideoAd.showRewardVideoAd(ADManager.getActivity());
                        mttRewardVideoAd = null;
                    }
                }
            }

            //视频广告素材加载到内存后的回调 ，不代表此广告一定展示
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                // Listeners are attached before the ad is stored for any show, so every display of
                // this ad reports through them.
                mttRewardVideoAd = ad;
                mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        //视频广告在屏幕中展示的回调
                        if (CSJRewardVideoClient.this.rewardVideoCallBack != null)
                            CSJRewardVideoClient.this.rewardVideoCallBack.onAdShow();
                        // This sets the coordinator's flag, not this class's own, which clears the
                        // TaskScheduler executor.
                        RewardVideoClient.setRewardVideoPlaying(true);

                        // Reports event 90000 with the current reward slot id, followed by the
                        // ADManager company switch call.
                        ReportUtils.reportData(ADManager.getZhangyuId(), 0, "90000", TTAdIdManager.getInstance().getRewardId(ADManager.getApplicationInstance()),"0");
                        ADManager.getInstance().changAdCompany();
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        //视频广告被点击的回调
                        if (CSJRewardVideoClient.this.rewardVideoCallBack != null)
                            CSJRewardVideoClient.this.rewardVideoCallBack.onAdClicked();
                    }

                    @Override
                    public void onAdClose() {
                        if (CSJRewardVideoClient.this.rewardVideoCallBack != null)
                            CSJRewardVideoClient.this.rewardVideoCallBack.onAdClose();

                        // playNow is false, so this load is not stopped by the playing flag and
                        // only refills the stored ad without playing it.
                        loadRewardAdCache(CSJRewardVideoClient.this.rewardVideoCallBack, false);

                        // The coordinator's flag is cleared first, which may start the sequential
                        // ad. This class's flag is cleared only at the end of the method.
                        RewardVideoClient.setRewardVideoPlaying(false);

                        ReportUtils.reportData(ADManager.getZhangyuId(), 0, "90001", TTAdIdManager.getInstance().getRewardId(ADManager.getApplicationInstance()),"0");

                        //视频广告完全关闭的回调

                        setRewardVideoPlaying(false);
                    }

                    @Override
                    public void onVideoComplete() {
                        //视频广告播放完成的回调

                        if (CSJRewardVideoClient.this.rewardVideoCallBack != null)
                            CSJRewardVideoClient.this.rewardVideoCallBack.onVideoComplete();
                        // Completion is reported as event 90002, apart from the close event 90001.
                        ReportUtils.reportData(ADManager.getZhangyuId(), 0, "90002", TTAdIdManager.getInstance().getRewardId(ADManager.getApplicationInstance()),"0");
                    }

                    // Only this class's flag is reset here. The coordinator's flag stays as it
                    // was.
                    @Override
                    public void onVideoError() {
                        //视频广告播放失败的回调
                        setRewardVideoPlaying(false);
                    }

                    // No action is taken on reward verification.
                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                        //视频广告获得激励的回调
                    }

                    @Override
                    public void onSkippedVideo() {
                        //用户在视频广告结束前点击跳过后的回调
                        setRewardVideoPlaying(false);
                    }
                });
                // Download progress events are received but not acted on.
                mttRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {

                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {

                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {

                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {

                    }
                });
            }


        });
    }

    /**
     * This flag is separate from RewardVideoClient.isRewardVideoPlaying. It only guards
     * loadRewardAdCache.
     */
    public static boolean isRewardVideoPlaying() {
        return rewardVideoPlaying;
    }

    public static void setRewardVideoPlaying(boolean rewardVideoPlaying) {
        CSJRewardVideoClient.rewardVideoPlaying = rewardVideoPlaying;
    }

}
