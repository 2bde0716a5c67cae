/*
 * Stand-in for the CSJ (Pangle) ad SDK, which is not served: a small replacement, not the real SDK.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.util.Log;

public class TTAdSdk {

    private static final TTAdManager adManager = new TTAdManager();

    public static void init(Context context, TTAdConfig config) {
        Log.i("TTAdSdk", "init " + config.getAppId());
    }

    public static TTAdManager getAdManager() {
        return adManager;
    }
}
