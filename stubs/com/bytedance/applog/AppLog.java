/*
 * Stand-in for the ByteDance AppLog analytics SDK, which is not served: it logs what would be sent.
 */
package com.bytedance.applog;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;

public class AppLog {

    public static final String TAG = "AppLog";
    private static boolean enableLog;
    private static HashMap<String, Object> headerInfo;

    public static void setEnableLog(boolean enable) {
        enableLog = enable;
    }

    public static void setHeaderInfo(HashMap<String, Object> header) {
        headerInfo = header;
    }

    public static void init(Context context, InitConfig config) {
        Log.i(TAG, "init " + config.appId + " channel " + config.channel + " uri " + config.uriConfig
                + " play " + config.enablePlay + " header " + headerInfo + " log " + enableLog);
    }
}
