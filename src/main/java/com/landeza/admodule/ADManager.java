/*
 * Central static registry for the ad module. initCSJ and initGDT store the host Application and
 * the ad slot ids, startAd starts the TT, GDT and KS SDKs and records which ones succeeded, and
 * initAllCache preloads ads. The ids, the Application, the current Activity and the three init
 * flags are static and are read through static getters by the ad clients and utility classes. The
 * expected order is initCSJ and/or initGDT, then startAd, then initAllCache. adCompany rotates
 * among the networks that initialized.
 */
package com.landeza.admodule;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.kwad.sdk.KsAdSDK;
import com.landeza.admodule.ad.KSAdIdManager;
import com.landeza.admodule.ad.id.GDTAdIdManager;
import com.landeza.admodule.ad.insert.InsertAdClient;
import com.landeza.admodule.ad.insert.InsertCallBack;
import com.landeza.admodule.ad.rewardvideo.RewardVideoClient;
import com.landeza.admodule.ad.shortVideo.CsjShortAdClient;
import com.landeza.admodule.toutiao.config.TTAdManagerHolder;
import com.landeza.admodule.util.ADLogUtils;
import com.qq.e.comm.managers.GDTADManager;

/**
 * 聚合广告入口：保存应用传入的广告 id、当前 Activity 和各家 SDK 的初始化状态
 */
public class ADManager {

    private static final String TAG = "ADManager";

    private static ADManager instance;
    /**
     * Set by initCSJ and initGDT and null until one of them runs; ToastUtils, UniqueIDUtils and
     * IMEIHelper need it non-null.
     */
    private static Application applicationInstance;
    /**
     * Host Activity from setActivity; ad show calls pass it to the SDKs, so it must be set before
     * an ad is shown.
     */
    private static Activity activity;

    /**
     * Written by both init methods, so whichever one runs last decides the value sent with
     * reports.
     */
    private static String zhangyuId;
    private static String csjAppId;
    private static String csjRewardVideoId;
    private static String csjSplashId;
    private static String csjBanner;
    private static String csjExpressInfoStreamId;
    private static String csjInsertId;
    private static String csjZxrInfoStreamId;
    private static String csjFullScreenVideoId;
    private static String gdtAppId;
    private static String gdtRewardVideoId;
    private static String gdtSplashId;
    private static String gdtInsertId;
    private static String gdtZxrInfoStreamId;
    private static String gdtExpressInfoStreamId;

    /**
     * Set to true only in startAd; nothing here resets them to false.
     */
    private static boolean initTTed = false;
    private static boolean initGDTed = false;
    private static boolean initKSed = false;

    // 当前轮到的广告公司：0 穿山甲，1 广点通，2 快手
    private int adCompany = 0;

    private ADManager() {
    }

    public static synchronized ADManager getInstance() {
        if (instance == null) {
            instance = new ADManager();
        }
        return instance;
    }

    /**
     * 穿山甲初始化：保存 id，startAd 时才初始化 SDK
     */
    public void initCSJ(Context context, String zhangyuId, String csjAppId, String rewardVideoId, String splashId,
                        String bannerId, String expressInfoStreamId, String insertId, String zxrInfoStreamId,
                        String fullScreenVideoId) {
        // Both init methods store the application context, so calling either one is enough to give
        // startAd a Context.
        applicationInstance = (Application) context.getApplicationContext();
        ADManager.zhangyuId = zhangyuId;
        ADManager.csjAppId = csjAppId;
        csjRewardVideoId = rewardVideoId;
        csjSplashId = splashId;
        csjBanner = bannerId;
        csjExpressInfoStreamId = expressInfoStreamId;
        csjInsertId = insertId;
        csjZxrInfoStreamId = zxrInfoStreamId;
        csjFullScreenVideoId = fullScreenVideoId;
    }

    /**
     * 广点通初始化：保存 id，startAd 时才初始化 SDK
     */
    public void initGDT(Context context, String zhangyuId, String gdtAppId, String rewardVideoId, String splashId,
                        String insertId, String zxrInfoStreamId, String expressInfoStreamId) {
        applicationInstance = (Application) context.getApplicationContext();
        ADManager.zhangyuId = zhangyuId;
        ADManager.gdtAppId = gdtAppId;
        gdtRewardVideoId = rewardVideoId;
        gdtSplashId = splashId;
        gdtInsertId = insertId;
        gdtZxrInfoStreamId = zxrInfoStreamId;
        gdtExpressInfoStreamId = expressInfoStreamId;
    }

    /**
     * 初始化各家广告 SDK，快手只在保存了快手 app id 时初始化
     */
    public void startAd() {
        // The TT app id given to the SDK comes from TTAdIdManager's stored config, not from
        // csjAppId.
        TTAdManagerHolder.init(applicationInstance);
        // Marked true right after init without checking a result, unlike GDT below.
        initTTed = true;
        // The boolean returned by initWith decides whether GDT joins the rotation.
        initGDTed = GDTADManager.getInstance().initWith(applicationInstance, GDTAdIdManager.getInstance().getAppId(applicationInstance));
        String ksAppId = KSAdIdManager.getInstance().getAppId(applicationInstance);
        // An empty stored KS app id, which is KSAdIdManager's default, skips KS init and leaves
        // initKSed false.
        if (!ksAppId.equals("")) {
            KsAdSDK.init(applicationInstance, ksAppId);
            initKSed = true;
        }
        ADLogUtils.d(TAG, "startAd: TT " + initTTed + " GDT " + initGDTed + " KS " + initKSed);
    }

    /**
     * 预加载激励视频、插屏和全屏视频
     */
    public void initAllCache() {
        // Call this after startAd: CsjShortAdClient builds its loader from the started TT SDK, and
        // the clients check the init flags.
        RewardVideoClient.getInstance().initRewardVideoCache(null, null, null);
        // This callback only logs, because there is no caller to notify during a cache load.
        InsertAdClient.getInstance().initAllCache(new InsertCallBack() {
            @Override
            public void adClose() {
                ADLogUtils.d(TAG, "insert cache: adClose");
            }

            @Override
            public void loadFailed() {
                ADLogUtils.d(TAG, "insert cache: loadFailed");
            }

            @Override
            public void loadSuccess() {
                ADLogUtils.d(TAG, "insert cache: loadSuccess");
            }

            @Override
            public void onAdClicked() {
                ADLogUtils.d(TAG, "insert cache: onAdClicked");
            }
        });
        CsjShortAdClient.getInstance().initShortVideoCache();
    }

    /**
     * 轮到下一家已初始化的广告公司
     */
    public void changAdCompany() {
        // Flags are in network order 0 TT, 1 GDT, 2 KS. The loop tries the next index, wraps
        // around, and checks the current index last at i = 3. Example: adCompany 0 with flags
        // {true, false, true} skips 1 and stops at 2; from 2, the next call moves to 0. If no flag
        // is set, adCompany stays unchanged.
        boolean[] inited = {initTTed, initGDTed, initKSed};
        for (int i = 1; i <= inited.length; i++) {
            int next = (adCompany + i) % inited.length;
            if (inited[next]) {
                adCompany = next;
                return;
            }
        }
    }

    public int getAdCompany() {
        return adCompany;
    }

    public static Application getApplicationInstance() {
        return applicationInstance;
    }

    public static Activity getActivity() {
        return activity;
    }

    public static void setActivity(Activity activity) {
        ADManager.activity = activity;
    }

    public static boolean isInitTTed() {
        return initTTed;
    }

    public static boolean isInitGDTed() {
        return initGDTed;
    }

    public static boolean isInitKSed() {
        return initKSed;
    }

    public static String getZhangyuId() {
        return zhangyuId;
    }

    public static String getCsjAppId() {
        return csjAppId;
    }

    public static String getCsjRewardVideoId() {
        return csjRewardVideoId;
    }

    public static String getCsjSplashId() {
        return csjSplashId;
    }

    public static String getCsjBanner() {
        return csjBanner;
    }

    public static String getCsjInsertId() {
        return csjInsertId;
    }

    public static String getCsjZxrInfoStreamId() {
        return csjZxrInfoStreamId;
    }

    public static String getCsjExpressInfoStreamId() {
        return csjExpressInfoStreamId;
    }

    public static String getCsjFullScreenVideoId() {
        return csjFullScreenVideoId;
    }

    public static String getGdtAppId() {
        return gdtAppId;
    }

    public static String getGdtRewardVideoId() {
        return gdtRewardVideoId;
    }

    public static String getGdtSplashId() {
        return gdtSplashId;
    }

    public static String getGdtInsertId() {
        return gdtInsertId;
    }

    public static String getGdtZxrInfoStreamId() {
        return gdtZxrInfoStreamId;
    }

    public static String getGdtExpressInfoStreamId() {
        return gdtExpressInfoStreamId;
    }
}
