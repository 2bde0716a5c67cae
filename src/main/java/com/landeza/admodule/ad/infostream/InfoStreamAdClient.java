/*
 * Loads one TT native express feed ad for the ZXR feed slot and renders it into the caller's
 * ViewGroup, sending load errors through ReportUtils. The loaded ad is kept and rendered again on
 * later calls without a new request until reSetCache clears it. Each render call attaches a new
 * listener, so the latest container and callback receive the view and its events.
 */
package com.landeza.admodule.ad.infostream;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.landeza.admodule.ADManager;
import com.landeza.admodule.report.ReportUtils;
import com.landeza.admodule.toutiao.config.TTAdManagerHolder;

import java.util.List;

/**
 * 信息流（模板）广告：加载后渲染进给定的容器；加载过的广告缓存起来，reSetCache 后重新请求
 */
public class InfoStreamAdClient {

    private static InfoStreamAdClient instance;
    private static TTAdNative mTTAdNative;
    private TTNativeExpressAd mTTAd;

    public static synchronized InfoStreamAdClient getInstance() {
        if (instance == null) {
            instance = new InfoStreamAdClient();
            // The loader is built once with the first instance, so ADManager.startAd must have
            // started TT and set the Application before the first getInstance.
            mTTAdNative = TTAdManagerHolder.get().createAdNative(ADManager.getApplicationInstance());
        }
        return instance;
    }

    public void loadZXRInfoStraem(final ViewGroup container, final InfoStreamCallBack callBack) {
        // If TT is not initialized, the caller gets loadFailed at once and nothing is requested.
        if (!ADManager.isInitTTed()) {
            callBack.loadFailed();
            return;
        }
        if (mTTAd != null) {
            render(mTTAd, container, callBack);
            return;
        }
        // Requests one ad for the ZXR feed slot id stored in ADManager, with an accepted width of
        // 350 and height 0.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(ADManager.getCsjZxrInfoStreamId())
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(350, 0)
                .build();
        mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                container.removeAllViews();
                callBack.loadFailed();
                ReportUtils.reportError(ADManager.getZhangyuId(), ADManager.getCsjZxrInfoStreamId(), String.valueOf(code), message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty list counts as a failure, and nothing is cached.
                if (ads == null || ads.size() == 0) {
                    callBack.loadFailed();
                    return;
                }
                mTTAd = ads.get(0);
                render(mTTAd, container, callBack);
            }
        });
    }

    private void render(TTNativeExpressAd ad, final ViewGroup container, final InfoStreamCallBack callBack) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                callBack.onAdClick();
            }

            @Override
            public void onAdShow(View view, int type) {
                // 渲染成功时已通知 loadSuccess
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                callBack.loadFailed();
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                // A cached ad's view may still sit in an earlier container, and Android allows a
                // view only one parent, so it is detached before addView.
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                container.removeAllViews();
                container.addView(view);
                callBack.loadSuccess();
            }
        });
        ad.render();
    }

    /**
     * 丢掉缓存的广告，下次加载时重新请求
     */
    public void reSetCache() {
        mTTAd = null;
    }
}
