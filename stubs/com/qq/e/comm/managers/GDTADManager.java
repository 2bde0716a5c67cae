/*
 * Stand-in for the GDT ad SDK, which is not served: a small replacement, not the real SDK.
 */
package com.qq.e.comm.managers;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class GDTADManager {

    public static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final GDTADManager instance = new GDTADManager();

    public static GDTADManager getInstance() {
        return instance;
    }

    /**
     * Initialises with the app id; an empty id fails.
     */
    public boolean initWith(Context context, String appId) {
        Log.i("GDTADManager", "initWith " + appId);
        return appId != null && !appId.isEmpty();
    }
}
