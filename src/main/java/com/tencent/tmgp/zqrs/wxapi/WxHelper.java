/*
 * Shares a link to WeChat as a web-page card. It needs WeChatHelper.regToWx to have run so
 * getIWXAPI returns an api. If WeChat is not installed it shows a toast and sends nothing.
 * Otherwise it builds the page object, a message titled with the app's label and a thumbnail from
 * thumbRes, wraps them in a send request for the chosen scene and hands it to the SDK.
 */
package com.tencent.tmgp.zqrs.wxapi;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.landeza.admodule.util.ToastUtils;
import com.landeza.util.WeChatHelper;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.io.ByteArrayOutputStream;

/**
 * 微信分享
 */
public class WxHelper {

    /**
     * 以网页形式分享 info 链接，scene 0 为好友，1 为朋友圈
     */
    public static void shareByWebPage(Activity activity, int thumbRes, int scene, String info) {
        IWXAPI api = WeChatHelper.getIWXAPI();
        if (!api.isWXAppInstalled()) {
            ToastUtils.showToast("您的设备未安装微信客户端");
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = info;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        // The card title is the app's own label taken from its application info.
        msg.title = activity.getApplicationInfo().loadLabel(activity.getPackageManager()).toString();
        // The drawable is scaled to 120 by 120 pixels and encoded as PNG at quality 100 to make
        // the thumbData bytes.
        Bitmap thumb = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(activity.getResources(), thumbRes), 120, 120, true);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        thumb.compress(Bitmap.CompressFormat.PNG, 100, out);
        msg.thumbData = out.toByteArray();
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // A time-stamped transaction string such as "webpage1700000000000" sets each request
        // apart.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        // Only 1 picks the timeline; 0 and any other value fall back to a chat session.
        req.scene = scene == 1 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }
}
