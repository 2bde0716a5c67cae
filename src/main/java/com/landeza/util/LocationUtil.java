/*
 * Returns the last location known to the network provider as text.
 */
package com.landeza.util;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

public class LocationUtil {

    /**
     * 网络定位的 "纬度,经度"，没有定位或没有权限时为空
     */
    public static String getNetWorkLocation(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            // Takes the cached fix and never waits for a fresh one, so it can be stale or null.
            Location location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            if (location != null) {
                // Latitude first, for example "31.2,121.5".
                return location.getLatitude() + "," + location.getLongitude();
            }
        } catch (SecurityException e) {
            // A missing location permission throws SecurityException, and that case falls through
            // to the empty result.
            e.printStackTrace();
        }
        return "";
    }
}
