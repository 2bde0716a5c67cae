/*
 * Small app helpers: a fresh random cookie value and the installed version code.
 */
package com.landeza.util;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.UUID;

public class AppUtils {

    /**
     * 生成新的会话 Cookie
     */
    public static String generateCookie() {
        // A random UUID with its four hyphens removed leaves 32 hex characters.
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // Reading this app's own package should always succeed, but a failure yields version
            // code 0.
            return 0;
        }
    }
}
