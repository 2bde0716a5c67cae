/*
 * Contract for per-network id stores: read the interstitial id and save config data given as a
 * string.
 */
package com.landeza.admodule.ad.id;

import android.content.Context;

/**
 * 各家广告 id 的存取
 */
public interface IAdManager {

    String getInsertId(Context context);

    void setData(Context context, String str);
}
