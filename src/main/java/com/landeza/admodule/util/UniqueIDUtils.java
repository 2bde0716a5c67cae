/*
 * Returns a device id kept in ad_config. It is generated once as a random UUID with its dashes
 * removed, 32 hex characters, and reused after that.
 */
package com.landeza.admodule.util;

import android.content.Context;

import com.landeza.admodule.ADManager;

import java.util.UUID;

/**
 * 设备唯一标识：第一次使用时生成并保存，之后一直返回同一个
 */
public class UniqueIDUtils {

    private static final String KEY = "unique_id";

    public static String getUniqueID() {
        return getUniqueID(ADManager.getApplicationInstance());
    }

    /**
     * synchronized so two first calls cannot create and store different ids.
     */
    public static synchronized String getUniqueID(Context context) {
        String id = (String) SharePreferenceUtils.get(context, KEY, "");
        if (id.equals("")) {
            id = UUID.randomUUID().toString().replace("-", "");
            SharePreferenceUtils.put(context, KEY, id);
        }
        return id;
    }
}
