/*
 * Supplies TT ad slot ids. It prefers values saved in SharedPreferences under keys that start with
 * "TT_" and otherwise falls back to ADManager's Csj ids. setData parses a JSON string and writes
 * those keys, so later getter calls use the new values. Banner and splash ids are looked up
 * differently from the other ids. getInstance has no locking, so simultaneous first calls can each
 * build an instance.
 */
package com.landeza.admodule.ad.id;

import android.content.Context;

import com.landeza.admodule.ADManager;
import com.landeza.admodule.util.ADLogUtils;
import com.landeza.admodule.util.SharePreferenceUtils;

import org.json.JSONObject;

public class TTAdIdManager implements IAdManager {

    private static final String TAG = "TTAdIdManager";
    /**
     * Keeps these keys separate from the "GDT_" keys that GDTAdIdManager writes.
     */
    private static final String COMPANY = "TT_";
    public static TTAdIdManager instance;

    private TTAdIdManager() {

    }

    public static TTAdIdManager getInstance() {
        if (instance == null) {
            instance = new TTAdIdManager();
        }
        return instance;
    }



    public String getAppId(Context context) {
        String appId = (String) SharePreferenceUtils.get(context, COMPANY + "app_id", "");
        // An empty stored value means none was set, so the ADManager Csj default is used.
        if (appId.equals("")) {
            appId = ADManager.getCsjAppId();
        }
        return appId;
    }

    public String getRewardId(Context context) {
        String rewardId = (String) SharePreferenceUtils.get(context, COMPANY + "reward_id", "");
        if (rewardId.equals("")) {
            rewardId = ADManager.getCsjRewardVideoId();
        }
        return rewardId;
    }

    public String getSplashId(Context context) {
        // Here the ADManager id is passed to SharePreferenceUtils.get as its default value instead
        // of being applied after a check for empty, unlike the other getters.
        String splashId = (String)SharePreferenceUtils.get(context, COMPANY + "splash_id" , ADManager.getCsjSplashId());
        return splashId;
    }

    public String getBannerId(Context context) {
        String bannerId = (String)SharePreferenceUtils.get(context, COMPANY + "banner_id" ,"");
        // There is no fallback, so callers get "" until setData has stored a banner id.
        return bannerId;
    }

    public String getInfoStreamId(Context context) {
        String infoId = (String)SharePreferenceUtils.get(context, COMPANY + "info_stream_id" ,"");
        if (infoId.equals("")) {
            infoId = ADManager.getCsjZxrInfoStreamId();
        }
        return infoId;
    }

    public String getExpressInfoId(Context context) {
        String infoId = (String)SharePreferenceUtils.get(context, COMPANY + "express_info_stream_id" ,"");
        if (infoId.equals("")) {
            infoId = ADManager.getCsjExpressInfoStreamId();
        }
        return infoId;
    }

    @Override
    public String getInsertId(Context context) {
        String insertId = (String)SharePreferenceUtils.get(context, COMPANY + "insert_id" ,"");
        if (insertId.equals("")) {
            insertId = ADManager.getCsjInsertId();
        }
        return insertId;
    }

    @Override
    public void setData(Context context, String str) {
        try {
            ADLogUtils.d(TAG, "setData: 处理数据" + str);
            // Every key is read before any write. getString throws for a missing key, so one
            // absent field means nothing is stored and the catch below runs.
            JSONObject jsonObject = new JSONObject(str);
            String app_id = jsonObject.getString("app_id");
            String rewardvideo_id = jsonObject.getString("rewardvideo_id");
            String splash_id = jsonObject.getString("splash_id");
            String info_stream_id = jsonObject.getString("info_stream_id");
            String express_info_stream_id = jsonObject.getString("express_info_stream_id");
            String insert_id = jsonObject.getString("insert_id");
            String banner_id = jsonObject.getString("banner_id");
            ADLogUtils.d(TAG, "setData: 处理完毕");
            if (app_id != null) {
                SharePreferenceUtils.put(context, COMPANY + "app_id", app_id);
            }
            if (rewardvideo_id != null) {
                // The JSON name rewardvideo_id is stored under reward_id, the key getRewardId
                // reads.
                SharePreferenceUtils.put(context, COMPANY + "reward_id", rewardvideo_id);
            }
            if (banner_id != null) {
                SharePreferenceUtils.put(context, COMPANY + "banner_id", banner_id);
            }
            if (splash_id != null) {
                SharePreferenceUtils.put(context, COMPANY + "splash_id", splash_id);
            }
            if (info_stream_id != null) {
                SharePreferenceUtils.put(context, COMPANY + "info_stream_id", info_stream_id);
            }
            if (express_info_stream_id != null) {
                SharePreferenceUtils.put(context, COMPANY + "express_info_stream_id", express_info_stream_id);
            }
            if (insert_id != null) {
                SharePreferenceUtils.put(context, COMPANY + "insert_id", insert_id);
            }
        } catch (Exception e) {
            // The failure is only printed, and the caller cannot tell that the ids were left
            // unchanged.
            e.printStackTrace();
        }
    }

}
