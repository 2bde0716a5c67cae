/*
 * Opens the system screen where the user can allow this app to draw over other apps.
 */
package com.landeza.admodule.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * 悬浮窗权限
 */
public class FloatButtonUtils {

    /**
     * 打开本应用的悬浮窗权限设置页
     */
    public static void requestSettingCanDrawOverlays(Activity activity) {
        // The package: URI limits the settings screen to this app.
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.getPackageName()));
        activity.startActivity(intent);
    }
}
