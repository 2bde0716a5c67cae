/*
 * Shows a short toast from any thread by posting it to the main thread; it uses ADManager's
 * Application, so one of the init methods must have run.
 */
package com.landeza.admodule.util;

import android.widget.Toast;

import com.landeza.admodule.ADManager;
import com.landeza.admodule.thread.AppExecutors;

/**
 * 在主线程弹出短提示
 */
public class ToastUtils {

    public static void showToast(final String msg) {
        AppExecutors.getInstance().mainThread().execute(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(ADManager.getApplicationInstance(), msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
