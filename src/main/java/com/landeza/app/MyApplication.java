/*
 * Sets up process-wide state when the app starts. onCreate keeps a static reference to the
 * Application for code that has no Context. It then runs initSdk, which sets up logging,
 * analytics, crash reporting, ad and networking libraries and registers an activity lifecycle
 * callback, and finally starts ReportDataService once. The callback hands each resumed Activity to
 * ADManager, so ad code always holds the most recently resumed screen.
 */
package com.landeza.app;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.multidex.MultiDex;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.InitConfig;
import com.lzy.okgo.OkGo;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.tencent.bugly.crashreport.CrashReport;
import com.tendcloud.tenddata.TDGAAccount;
import com.tendcloud.tenddata.TalkingDataGA;
import com.umeng.commonsdk.UMConfigure;
import com.landeza.admodule.ADManager;
import com.landeza.service.ReportDataService;
import com.landeza.admodule.util.UniqueIDUtils;
import com.landeza.util.WeChatHelper;

import java.util.HashMap;
import java.util.Map;

public class MyApplication extends Application {
    /**
     * Static, so it lives as long as the process. It stays null until onCreate has assigned it.
     */
    private static MyApplication mContext;

    /**
     * Returns null if it is called before onCreate, for example from a static initializer that
     * runs earlier.
     */
    public static MyApplication getContext(){
        return mContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        MultiDex.install(this);
        // Assigned before initSdk so that anything reached during SDK setup that calls getContext
        // sees this instance rather than null.
        mContext = this;

        // Every SDK call in initSdk finishes before the reporting service is started on the next
        // line.
        initSdk();
        // 启动时上报一次渠道
        startService(new Intent(this, ReportDataService.class));


    }
    private void initSdk() {
        Logger.addLogAdapter(new AndroidLogAdapter());
        //友盟初始化
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "Umeng", UMConfigure.DEVICE_TYPE_PHONE, null);
        UMConfigure.setLogEnabled(true);//设置打印日志
        UMConfigure.setEncryptEnabled(true);//设置日志加密
        WeChatHelper.regToWx(this);
        // Registered during onCreate, before any Activity of the app can be resumed, so no resume
        // is missed.
        registerActivityCallBack();
        //聚合广告
        ADManager.getInstance().initCSJ(this, "YOUR_AD_APP_ID", "YOUR_CSJ_APP_ID","YOUR_CSJ_SLOT_ID_1","YOUR_CSJ_SLOT_ID_2","YOUR_CSJ_SLOT_ID_3","","YOUR_CSJ_SLOT_ID_4","YOUR_CSJ_SLOT_ID_5","YOUR_CSJ_SLOT_ID_6");//穿山甲初始化
        ADManager.getInstance().initGDT(this, "YOUR_AD_APP_ID", "YOUR_GDT_APP_ID", "YOUR_GDT_POS_ID_1", "", "YOUR_GDT_POS_ID_2", "YOUR_GDT_POS_ID_3", "");// 广点通初始化
        //网络请求框架初始化
        OkGo.getInstance().init(this);
        //Bugly初始化
        if("djdld".equals("boss")){//boss版本
            CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID_BOSS", false);
        }else{
            CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        }

        //TalkingData 初始化
        TalkingDataGA.init(this,"YOUR_TALKINGDATA_APP_ID","cj_10001");

        //设置 TalkingData 账号
        TDGAAccount.setAccount(UniqueIDUtils.getUniqueID(this));

        //字节统计SDK初始化
        InitConfig config = new InitConfig("YOUR_APPLOG_APP_ID", "djdld100");
       config.setUriConfig(0);//根据接入时的域名选择，中国业务选择0，海外业务选择1
        AppLog.setEnableLog(false);
        Map<String, Object> header = new HashMap<String, Object>();
        header.put("test", true);
        // setHeaderInfo is given a HashMap, so the Map is cast back. The cast cannot fail because
        // header was created as a HashMap two lines above.
        AppLog.setHeaderInfo((HashMap) header);

        config.setEnablePlay(true);
        // The URI choice, the play flag, the log switch and the header are all set before this
        // call, because init takes the config and header in the state they are in at this point.
        AppLog.init(this, config);
    }


    /**
     * Only onActivityResumed does any work. Each resume overwrites the Activity held by ADManager,
     * so it tracks the last screen that came to the front.
     */
    private void registerActivityCallBack() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {

            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
                ADManager.setActivity(activity);

            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {

            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {

            }
        });
    }
}
