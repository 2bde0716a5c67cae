/*
 * Returns the device's ANDROID_ID through the Application stored in ADManager, which must be set
 * first.
 */
package com.landeza.admodule.util;

import android.provider.Settings;

import com.landeza.admodule.ADManager;

/**
 * 设备的用户标识
 */
public class IMEIHelper {

    public static String getUniqueUserID1() {
        return Settings.Secure.getString(ADManager.getApplicationInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
