/*
 * Debug log wrapper over android.util.Log.d for the ad module.
 */
package com.landeza.admodule.util;

import android.util.Log;

/**
 * 广告模块日志
 */
public class ADLogUtils {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
