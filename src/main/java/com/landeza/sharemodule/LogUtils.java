/*
 * Passes each debug message unchanged to the Logger library's d method.
 */
package com.landeza.sharemodule;

import com.orhanobut.logger.Logger;

/**
 * 分享模块日志
 */
public class LogUtils {

    public static void d(String msg) {
        Logger.d(msg);
    }
}
