package com.landeza.util;

import android.content.Context;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

/**
 * Reads the hardware address of the wlan0 interface.
 */
public class MacUtils {

    /**
     * wlan0 网卡的 MAC 地址，没有时为空
     */
    public static String getMacFromHardware(Context context) {
        try {
            // Scans every interface and returns at the first one named wlan0, in any letter case,
            // that has a hardware address.
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                byte[] mac = nif.getHardwareAddress();
                if (!nif.getName().equalsIgnoreCase("wlan0") || mac == null) {
                    continue;
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    // Uppercase two-digit hex with a colon before every byte but the first, so
                    // bytes {10, -1} give "0A:FF".
                    sb.append(sb.length() == 0 ? "" : ":").append(String.format("%02X", b & 0xff));
                }
                return sb.toString();
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        // Reached when no wlan0 address was found or listing the interfaces failed.
        return "";
    }
}
