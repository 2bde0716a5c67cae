/*
 * Holds the single WeChat SDK api shared by the app.
 */
package com.landeza.util;

import android.content.Context;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信 SDK 的注册和获取
 */
public class WeChatHelper {

    public static final String APP_ID = "YOUR_WX_APP_ID";
    /**
     * Null until regToWx runs; WxHelper reads it through getIWXAPI.
     */
    private static IWXAPI api;

    public static void regToWx(Context context) {
        // Each call builds and registers a new api object that replaces the previous one.
        api = WXAPIFactory.createWXAPI(context, APP_ID, true);
        api.registerApp(APP_ID);
    }

    public static IWXAPI getIWXAPI() {
        return api;
    }
}
