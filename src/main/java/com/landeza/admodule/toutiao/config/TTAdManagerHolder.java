/*
 * Starts the TT SDK with the app id from TTAdIdManager's stored config and returns the SDK's
 * TTAdManager.
 */
package com.landeza.admodule.toutiao.config;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.landeza.admodule.ad.id.TTAdIdManager;

/**
 * 穿山甲 SDK 的初始化和 TTAdManager 的获取
 */
public class TTAdManagerHolder {

    public static void init(Context context) {
        TTAdSdk.init(context, new TTAdConfig.Builder()
                .appId(TTAdIdManager.getInstance().getAppId(context))
                .build());
    }

    public static TTAdManager get() {
        // Ad loaders are created from this manager, so call it only after init.
        return TTAdSdk.getAdManager();
    }
}
