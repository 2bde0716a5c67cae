/*
 * Stand-in for the ByteDance AppLog analytics SDK, which is not served: it logs what would be sent.
 */
package com.bytedance.applog;

import android.util.Log;

public class GameReportHelper {

    public static void onEventRegister(String method, boolean isSuccess) {
        Log.i(AppLog.TAG, "register method=" + method + " success=" + isSuccess);
    }

    public static void onEventPurchase(String contentType, String contentName, String contentId, int contentNumber,
                                       String paymentChannel, String currency, boolean isSuccess, int currencyAmount) {
        Log.i(AppLog.TAG, "purchase " + contentType + " " + contentName + " " + contentId + " x" + contentNumber
                + " " + paymentChannel + " " + currency + currencyAmount + " success=" + isSuccess);
    }
}
