/*
 * Loads a full-screen splash ad into a caller-supplied FrameLayout and reports the result through
 * a SplashCallBack. getInstance creates the singleton and, in the same block, the shared
 * TTAdNative built from the application context, so every load reuses that one object.
 * loadSplashAd goes through loadSplash, which checks ADManager.isInitTTed, and then through
 * showSplashAd, which builds the AdSlot and passes the SDK a listener. A load error or timeout
 * clears the container and reports loadFailed. A loaded ad replaces the container's children, and
 * its interaction listener maps shown, clicked, skipped and timed-out events onto the callback.
 */
package com.landeza.admodule.ad.splash;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.MainThread;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.landeza.admodule.ADManager;
import com.landeza.admodule.toutiao.config.TTAdManagerHolder;

public class SplashClient {

    private static SplashClient instance;

    /**
     * Static and set only inside getInstance, together with the instance, so it is ready whenever
     * an instance exists.
     */
    private static TTAdNative mTTAdNative;

    private static int loadAdCompany;

    /**
     * The inner null check under the class lock makes creation happen once, and the ad-native
     * object is created inside the same guarded block.
     */
    public static synchronized SplashClient getInstance() {
        if (instance == null) {

            synchronized (SplashClient.class) {
                if (instance == null) {
                    instance = new SplashClient();
                    mTTAdNative = TTAdManagerHolder.get().createAdNative(ADManager.getApplicationInstance());
                }
            }
        }
        return instance;
    }

    /**
     * Public entry point; the work goes through loadSplash, so the initialisation check runs
     * before any request is made.
     */
    public void loadSplashAd(FrameLayout container, SplashCallBack callBack) {
        System.out.println("开屏广告0: ");
        loadSplash(container, callBack);
    }

    public static void setLoadAdCompany(int type) {
        loadAdCompany = type;
    }

    private void loadTTSplash(Activity activity, SplashCallBack callBack) {

    }

    private void loadSplash(FrameLayout container, SplashCallBack callBack) {
        System.out.println("开屏广告1: ");
        // When ADManager.isInitTTed() is false the caller gets loadFailed, so it need not wait.
        if (!ADManager.isInitTTed()) {
            callBack.loadFailed();
            return;
        }

        showSplashAd(container, callBack);

    }

    /**
     * 加载广告
     */
    private void showSplashAd(FrameLayout container, SplashCallBack callBack) {
        // Requests the ad with the code id from ADManager, deep links allowed and a 1080x1920
        // preferred image size; the 2000 passed as the last argument of loadSplashAd is the
        // timeout after which onTimeout fires.
        System.out.println("开屏广告2: ");
        //创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(ADManager.getCsjSplashId())
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .build();
        //加载开屏广告,设置超时等参数
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @MainThread
            @Override
            public void onError(int code, String message) {
                System.out.println(message + "开屏广告加载失败 ");
                // The container is emptied before loadFailed, so it is already clear when the
                // caller reacts to the failure.
                container.removeAllViews();
                callBack.loadFailed();
            }

            @MainThread
            @Override
            public void onTimeout() {
                // The timeout is handled exactly like a load error: container cleared, then
                // loadFailed.
                container.removeAllViews();
                callBack.loadFailed();
            }

            @MainThread
            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                System.out.println("开屏广告3: ");
                // A null ad also ends with loadFailed, just like the uninitialised case above.
                if (ad == null) {
                    callBack.loadFailed();
                    return;
                }
                //获取SplashView
                View view = ad.getSplashView();

                // Earlier children are removed first so the splash view is the container's only
                // child.
                container.removeAllViews();
                //把SplashView 添加到ViewGroup中
                container.addView(view);
                //设置SplashView的交互监听器
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        callBack.click();
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        // Success is reported when the ad is shown, not when it loads, so the
                        // caller hears loadSuccess only once the view is on screen.
                        callBack.loadSuccess();
                    }

                    @Override
                    public void onAdSkip() {
                        container.removeAllViews();
                        callBack.skip();
                    }

                    @Override
                    public void onAdTimeOver() {
                        // The end of the ad's countdown is reported as skip too, so the caller
                        // cannot tell a user skip from a natural end.
                        container.removeAllViews();
                        callBack.skip();
                    }
                });
            }
        }, 2000);
    }
}
