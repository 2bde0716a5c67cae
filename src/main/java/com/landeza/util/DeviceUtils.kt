/*
 * Reads the name of the currently connected WiFi network.
 */
package com.landeza.util

import android.content.Context
import android.net.wifi.WifiManager

object DeviceUtils {

    /**
     * 当前连接的 WiFi 名称，取不到时为空
     */
    fun getSSID(context: Context): String {
        val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        // The SSID comes wrapped in double quotes, which are stripped, so "\"Home\"" becomes
        // "Home"; a null connection info or SSID yields "".
        return wifiManager.connectionInfo?.ssid?.replace("\"", "") ?: ""
    }
}
