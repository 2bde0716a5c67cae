/*
 * Reads KS ad ids from SharePreferenceUtils under keys with the KS_ prefix, such as KS_app_id, and
 * returns an empty string when nothing is stored. startAd treats an empty app id as KS not
 * configured.
 */
package com.landeza.admodule.ad;

import android.content.Context;

import com.landeza.admodule.util.SharePreferenceUtils;

/**
 * 快手广告 id，和其它家一样按前缀存储；应用没有默认的快手 id
 */
public class KSAdIdManager {

    private static final String COMPANY = "KS_";

    private static KSAdIdManager instance;

    private KSAdIdManager() {
    }

    public static synchronized KSAdIdManager getInstance() {
        if (instance == null) {
            instance = new KSAdIdManager();
        }
        return instance;
    }

    public String getAppId(Context context) {
        return (String) SharePreferenceUtils.get(context, COMPANY + "app_id", "");
    }

    public String getRewardId(Context context) {
        return (String) SharePreferenceUtils.get(context, COMPANY + "reward_id", "");
    }
}
