/*
 * Loads one template banner ad through the bytedance openadsdk SDK and puts its rendered view into
 * a container supplied by the caller. showBanner stores the container in a field, loadExpressAd
 * builds the ad slot and sends the request, and bindAdListener attaches listeners before render()
 * is called. Results go to BannerCallBack: showFailed when the SDK is not initialised, the load
 * fails, the result is empty or rendering fails; showSuccess when the ad is shown; click when it
 * is tapped. The container field is shared between calls, so the latest showBanner call decides
 * where the next rendered view is placed.
 */
package com.landeza.admodule.ad.banner;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.landeza.admodule.ADManager;
import com.landeza.admodule.toutiao.config.TTAdManagerHolder;

import java.util.List;

public class BannerClient {


    private static BannerClient instance;

    /**
     * Created in the same locked block as instance, so this loader exists whenever getInstance has
     * returned.
     */
    private static TTAdNative mTTAdNative;

    /**
     * Holds the most recently loaded banner and is replaced on each load that returns an ad.
     */
    private TTNativeExpressAd mTTAd;
    private ViewGroup mExpressContainer;
    /**
     * Set to true on the first active-download event; nothing in this class resets it.
     */
    private boolean mHasShowDownloadActive = false;

    private BannerClient(){}


    public static BannerClient getInstance(){
        if (instance == null){
            synchronized (BannerClient.class){
                if (instance == null){
                    instance = new BannerClient();
                    mTTAdNative = TTAdManagerHolder.get().createAdNative(ADManager.getApplicationInstance());
                }
            }
        }
        return instance;
    }




    /**
     * 显示bannner模组
     * @param expressContainer
     * @param expressViewWidth
     * @param expressViewHeight
     * @param back
     */
    public void showBanner(ViewGroup expressContainer, int expressViewWidth, int expressViewHeight, BannerCallBack back){
        System.out.println(":Banner1 ");
        // Saved for onRenderSuccess, which reads this field and not the container passed to
        // loadExpressAd.
        mExpressContainer = expressContainer;
        loadExpressAd(mExpressContainer,expressViewWidth, expressViewHeight,back);

    }


    /**
     * 加载express广告请求
     */
    private void loadExpressAd(ViewGroup bannerContainer, int expressViewWidth, int expressViewHeight, BannerCallBack bannerCallBack) {

        // Reports showFailed when the SDK is not initialised.
        if (!ADManager.isInitTTed()){
            bannerCallBack.showFailed();
            return;
        }
        // One ad is asked for, and only the first item of the returned list is used below.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(ADManager.getCsjBanner()) //广告位id
                .setSupportDeepLink(true)
                .setAdCount(1) //请求广告数量为1到3条
                .setExpressViewAcceptedSize(expressViewWidth,expressViewHeight) //期望模板广告view的size,单位dp
                .build();
        //请求广告，对请求回调的广告作渲染处理
        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // Removes any banner left from an earlier call before failure is reported.
                bannerContainer.removeAllViews();
                bannerCallBack.showFailed();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty or null result is reported as showFailed.
                if (ads == null || ads.size() == 0){
                    bannerCallBack.showFailed();
                    return;
                }
                mTTAd = ads.get(0);
                // Listeners are bound before render() because render results arrive only through
                // them.
                bindAdListener(mTTAd, bannerCallBack);
                mTTAd.render();
            }
        });


    }

    private void bindAdListener(TTNativeExpressAd ad, BannerCallBack bannerCallBack) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                bannerCallBack.click();
            }

            @Override
            public void onAdShow(View view, int type) {
                bannerCallBack.showSuccess();
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                bannerCallBack.showFailed();
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                System.out.println(":Banner2 ");
                // The container's views are replaced, not added to, so a container that already
                // shows a banner ends up holding only the new view.
                mExpressContainer.removeAllViews();
                mExpressContainer.addView(view);
                System.out.println(":Banner3 ");
            }
        });
        // 4: download-type ad
        if (ad.getInteractionType() != 4) {
            return;
        }
        // Download events are tracked only for download-type ads, and the flag below is the only
        // state they change.
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                if (!mHasShowDownloadActive) {
                    mHasShowDownloadActive = true;
                }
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


}
