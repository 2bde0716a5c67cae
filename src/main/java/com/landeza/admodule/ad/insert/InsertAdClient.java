/*
 * Loads and shows interstitial template ads from the openadsdk SDK and caches at most one loaded
 * ad for the next show. loadTTInsert has two modes. With playnow it renders the cached ad if there
 * is one, or requests a new ad and renders it when it arrives; without playnow it only fills the
 * cache. A successful render shows the ad on ADManager's activity and reports it. Dismissal clears
 * the cache and starts a silent reload, and a render failure drops the cached ad. initAllCache
 * preloads both this cache and the GDT interstitial through GDTUtils.
 */
package com.landeza.admodule.ad.insert;

import android.util.Log;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.landeza.admodule.ADManager;
import com.landeza.admodule.ad.GDTUtils;
import com.landeza.admodule.report.ReportUtils;
import com.landeza.admodule.toutiao.config.TTAdManagerHolder;
import com.landeza.admodule.util.ToastUtils;

import java.util.List;

public class InsertAdClient {

    private static final String TAG = "InsertAdClient";
    private static int loadAdCompany = 0;
    /**
     * Created together with instance, so it is set before any loadTTInsert call.
     */
    private static TTAdNative mTTAdNative;

    private static InsertAdClient instance;
    private int preCompany = 0;
    /**
     * Overwritten by every loadTTInsert call that passes the init check, including the silent
     * reloads with empty callbacks, so listeners forward events to whichever caller set it last.
     */
    private InsertCallBack insertCallBack;

    public static synchronized InsertAdClient getInstance() {
        if (instance == null) {
            synchronized (InsertAdClient.class) {
                if (instance == null) {
                    instance = new InsertAdClient();
                    mTTAdNative = TTAdManagerHolder.get().createAdNative(ADManager.getApplicationInstance());
                }
            }
        }
        return instance;
    }

    /**
     * 加载插屏广告
     */
    public void loadInsertAd(InsertCallBack callBack) {
        // changAdCompany runs as soon as loadTTInsert returns, whatever the ad's outcome turns out
        // to be.
        loadTTInsert(callBack, true);
        ADManager.getInstance().changAdCompany();
    }

    /**
     * 加载广点通插屏
     *
     * @param callBack
     */
    public void loadGDTIntsert(InsertCallBack callBack, boolean playNow) {
        GDTUtils.getInstance().loadInsert(callBack, playNow);
    }

    /**
     * 初始化所有广告缓存
     *
     * @param insertCallBack
     */
    public void initAllCache(InsertCallBack insertCallBack) {
        // Each network is preloaded only if its SDK was initialised; checking here also avoids the
        // toast loadTTInsert shows when TT is not initialised.
        if (ADManager.isInitTTed()) {
            loadTTInsert(insertCallBack, false);
        }
        if (ADManager.isInitGDTed()) {
            // The GDT preload ignores every result; the insertCallBack argument is used only for
            // the TT preload.
            GDTUtils.getInstance().loadInsert(new InsertCallBack() {
                @Override
                public void adClose() {
                }

                @Override
                public void loadFailed() {

                }

                @Override
                public void loadSuccess() {
                }

                @Override
                public void onAdClicked() {

                }
            }, false);
        }
    }

    /**
     * 穿山甲api
     */
    private TTNativeExpressAd mTTInterstitialExpressAd;

    /**
     * If TT is not initialised, this returns after a toast without calling callBack, so a caller
     * waiting for a result hears nothing. A non-null cached ad lets a playnow call skip the
     * network request.
     */
    public void loadTTInsert(InsertCallBack callBack, boolean playnow) {
        if (!ADManager.isInitTTed()) {
            ToastUtils.showToast("TT插屏：没有初始化");
            return;
        }
        if (playnow) {
            // On the cached path a new listener replaces the earlier one, so this call's callBack
            // receives adClose.
            if (mTTInterstitialExpressAd != null) {
                Log.d(TAG, "loadTTInsert: 缓存渲染");
                insertCallBack = callBack;
                mTTInterstitialExpressAd.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        // These events go to the insertCallBack field, set to this call's callBack
                        // above.
                        insertCallBack.onAdClicked();
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        insertCallBack.loadSuccess();
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        Log.d(TAG, "插屏错误: " + msg + " " + code);
                        // 渲染失败的广告不再缓存，下次播放重新请求
                        InsertAdClient.this.mTTInterstitialExpressAd = null;
                        insertCallBack.loadFailed();
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        // The ad is shown only after rendering succeeds, on whatever activity
                        // ADManager returns at that moment.
                        mTTInterstitialExpressAd.showInteractionExpressAd(ADManager.getActivity());
                        // This report is sent once for each successful render, right after the
                        // show call.
                        ReportUtils.reportData(ADManager.getZhangyuId(), 0, "90020", ADManager.getCsjInsertId(), "3");
                    }

                    @Override
                    public void onAdDismiss() {
                        // adClose goes to the callBack parameter captured here, not to the shared
                        // field, so this caller is told even after the field has changed.
                        callBack.adClose();
                        InsertAdClient.this.mTTInterstitialExpressAd = null;
                        //重新加载插屏缓存
                        loadTTInsert(new InsertCallBack() {
                            @Override
                            public void adClose() {

                            }

                            @Override
                            public void loadFailed() {

                            }

                            @Override
                            public void loadSuccess() {

                            }

                            @Override
                            public void onAdClicked() {

                            }
                        }, false);
                    }
                });
                mTTInterstitialExpressAd.render();
                // Returning here keeps the code below from requesting a second ad while the cached
                // one is rendering.
                return;
            } else {
                Log.d(TAG, "loadTTInsert: 没有缓存渲染");
            }
        }
        // Set before the request so the asynchronous listeners below can reach this caller.
        insertCallBack = callBack;
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(ADManager.getCsjInsertId()) //广告位id
                .setSupportDeepLink(true)
                .setAdCount(1) //请求广告数量为1到3条
                .setExpressViewAcceptedSize(350, 0) //期望模板广告view的size,单位dp
                .build();
        mTTAdNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d(TAG, "插屏错误: " + message + " " + code);
                // onError reports to the callBack parameter and also sends the error code and
                // message to ReportUtils.
                callBack.loadFailed();
                ReportUtils.reportError(ADManager.getZhangyuId(), ADManager.getCsjInsertId(), String.valueOf(code), message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.size() == 0) {
                    // An empty result is reported as loadFailed, since no ad was cached.
                    insertCallBack.loadFailed();
                    return;
                }
                mTTInterstitialExpressAd = ads.get(0);
                mTTInterstitialExpressAd.setSlideIntervalTime(0);
                // Preload mode stops here, and the ad stays cached for the next call with playnow
                // true.
                if (!playnow) {
                    return;
                }
                Log.d(TAG, "loadTTInsert: 请求广告缓存" + playnow);
                // This listener matches the one on the cached path above, so event handling
                // changed in one should be changed in both.
                mTTInterstitialExpressAd.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        insertCallBack.onAdClicked();
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        insertCallBack.loadSuccess();
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        Log.d(TAG, "插屏错误: " + msg + " " + code);
                        // 渲染失败的广告不再缓存，下次播放重新请求
                        InsertAdClient.this.mTTInterstitialExpressAd = null;
                        insertCallBack.loadFailed();
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        mTTInterstitialExpressAd.showInteractionExpressAd(ADManager.getActivity());
                        ReportUtils.reportData(ADManager.getZhangyuId(), 0, "90020", ADManager.getCsjInsertId(), "3");
                    }

                    @Override
                    public void onAdDismiss() {
                        callBack.adClose();
                        InsertAdClient.this.mTTInterstitialExpressAd = null;
                        //重新加载插屏缓存
                        loadTTInsert(new InsertCallBack() {
                            @Override
                            public void adClose() {
                            }

                            @Override
                            public void loadFailed() {

                            }

                            @Override
                            public void loadSuccess() {

                            }

                            @Override
                            public void onAdClicked() {

                            }
                        }, false);
                    }
                });
                mTTInterstitialExpressAd.render();
            }
        });
    }


}
