/*
 * Supplies GDT ad slot ids. It prefers values saved in SharedPreferences under keys that start
 * with "GDT_" and otherwise falls back to the ids built into ADManager. setData parses a JSON
 * string and writes those keys, so ids stored there are used from the next getter call on. Every
 * getter except getBannerId treats an empty stored string as absent. getInstance has no locking,
 * so if two threads make the first call together, each can build its own instance.
 */
package com.landeza.admodule.ad.id;

import android.content.Context;

import com.landeza.admodule.ADManager;
import com.landeza.admodule.util.ADLogUtils;
import com.landeza.admodule.util.SharePreferenceUtils;

import org.json.JSONObject;

public class GDTAdIdManager implements IAdManager {

    private static final String TAG = "GDTAdIdManager";

    /**
     * Keeps these keys separate from the "TT_" keys that TTAdIdManager writes to the same
     * preferences store.
     */
    private static final String COMPANY = "GDT_";

    public static GDTAdIdManager instance;

    private GDTAdIdManager(){

    }

    public static GDTAdIdManager getInstance() {
        if (instance == null) {
            instance = new GDTAdIdManager();
        }
        return instance;
    }

    public String getAppId(Context context) {
        String appId = (String)SharePreferenceUtils.get(context, COMPANY + "app_id" ,"");
        // An empty value means nothing has been stored yet, for example before the first setData
        // call, so the ADManager default is used.
        if (appId.equals("")) {
            appId = ADManager.getGdtAppId();
        }
        return appId;
    }

    public String getRewardId(Context context) {
        String rewardId = (String)SharePreferenceUtils.get(context, COMPANY + "reward_id" ,"");
        if (rewardId.equals("")) {
            rewardId = ADManager.getGdtRewardVideoId();
        }
        return rewardId;
    }

    public String getSplashId(Context context) {
        String splashId = (String)SharePreferenceUtils.get(context, COMPANY + "splash_id" ,"");
        if (splashId.equals("")) {
            splashId = ADManager.getGdtSplashId();
        }
        return splashId;
    }

    public String getBannerId(Context context) {
        String bannerId = (String)SharePreferenceUtils.get(context, COMPANY + "banner_id" ,"");
        // There is no fallback here, so callers get "" until setData has stored a banner id.
        return bannerId;
    }

    public String getInfoStreamId(Context context) {
        String infoId = (String)SharePreferenceUtils.get(context, COMPANY + "info_stream_id" ,"");
        if (infoId.equals("")) {
            infoId = ADManager.getGdtZxrInfoStreamId();
        }
        return infoId;
    }

    public String getExpressInfoId(Context context) {
        String infoId = (String)SharePreferenceUtils.get(context, COMPANY + "express_info_stream_id" ,"");
        if (infoId.equals("")) {
            infoId = ADManager.getGdtExpressInfoStreamId();
        }
        return infoId;
    }

    @Override
    public String getInsertId(Context context) {
        String insertId = (String)SharePreferenceUtils.get(context, COMPANY + "insert_id" ,"");
        if (insertId.equals("")) {
            return ADManager.getGdtInsertId();
        }
        return insertId;
    }

    @Override
    public void setData(Context context, String str) {
        // All seven keys are read before anything is written. getString throws for a missing key,
        // so in that case the catch runs and every stored id stays as it was.
        try {
            ADLogUtils.d(TAG, "setData: 处理数据" + str);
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
                // The JSON name rewardvideo_id is stored under reward_id, which is the key
                // getRewardId reads.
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
            // Errors are only printed; the caller gets no sign that nothing was saved.
            e.printStackTrace();
        }
    }
}
