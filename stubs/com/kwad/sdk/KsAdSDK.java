/*
 * Stand-in for the KS (Kuaishou) ad SDK, which is not served: a small replacement, not the real SDK.
 */
package com.kwad.sdk;

import android.content.Context;
import android.util.Log;

import com.kwad.sdk.export.i.IAdRequestManager;

public class KsAdSDK {

    private static IAdRequestManager adManager;

    public static synchronized void init(Context context, String appId) {
        Log.i("KsAdSDK", "init " + appId);
        adManager = new IAdRequestManager();
    }

    /**
     * Null until init has run.
     */
    public static IAdRequestManager getAdManager() {
        return adManager;
    }
}
