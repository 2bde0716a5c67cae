/*
 * Bridges a Cocos2d-x game's JavaScript layer and native Android services through static methods
 * that the game calls. These methods start WeChat login and share, show several kinds of ads, send
 * Retrofit requests for login, balance, withdrawal and referral, and report tracking points.
 * Results go back to the script through finishTaskCallBack, which escapes a string and, chosen by
 * a numeric type code, evaluates a window.callNative function on the GL thread. Device and user
 * state lives in SPUtils preferences under keys such as deviceId, USER_ID, COOKIE, video_ad_num
 * and isRunVideoAd. The info-stream overlay views are static fields that init creates on the main
 * thread; showStreamAdByMoneyCar and remove use them afterwards.
 */
package com.landeza.game;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Looper;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.djdld.yyh.R;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.tmgp.zqrs.wxapi.WxHelper;
import com.landeza.admodule.ADManager;
import com.landeza.admodule.ad.banner.BannerCallBack;
import com.landeza.admodule.ad.banner.BannerClient;
import com.landeza.admodule.ad.infostream.InfoStreamAdClient;
import com.landeza.admodule.ad.infostream.InfoStreamCallBack;
import com.landeza.admodule.ad.insert.InsertAdClient;
import com.landeza.admodule.ad.insert.InsertCallBack;
import com.landeza.admodule.ad.rewardvideo.RewardVideoCallBack;
import com.landeza.admodule.ad.rewardvideo.RewardVideoClient;
import com.landeza.admodule.ad.shortVideo.CsjShortAdClient;
import com.landeza.admodule.ad.shortVideo.CsjShortCallBack;
import com.landeza.admodule.util.IMEIHelper;
import com.landeza.app.MyApplication;
import com.landeza.bean.HomeBean;
import com.landeza.bean.LoginBean;
import com.landeza.event.DialogTwoEvent;
import com.landeza.network.response.BaseBean;
import com.landeza.ui.widget.StreamView;
import com.landeza.admodule.thread.AppExecutors;
import com.landeza.util.AppUtils;
import com.landeza.util.DeviceUtils;
import com.landeza.util.InstallUtil;
import com.landeza.util.LocationUtil;
import com.landeza.util.MD5Utils;
import com.landeza.util.MacUtils;
import com.landeza.util.NetUtils;
import com.landeza.util.Report;
import com.landeza.admodule.util.ToastUtils;
import com.landeza.admodule.util.UniqueIDUtils;
import com.landeza.util.WeChatHelper;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import main.java.com.zhangyu.network.HttpUtils;

import okhttp3.ResponseBody;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GameCommunicateComp {
    /**
     * These overlay views are created by init and then shown or hidden by showStreamAdByMoneyCar
     * and remove. They stay null until init's main-thread task has run, so calling either of those
     * methods earlier throws a NullPointerException.
     */
    private static StreamView streamView;
    private static FrameLayout fl;
    private static ScrollView scrollView;
    private static FrameLayout darkFramelayout;
    /**
     * Holds the flag from the most recent showStreamAdByMoneyCar call. Both info-stream click
     * callbacks read it at click time to choose tracking point 110 (true) or 111 (false).
     */
    private static boolean isCar;

    /**
     * 功能描述:
     *
     * @description: 完成任务回调给 JS
     * @param rawData ：数据
     * @param type ：类型
     */
    public static void finishTaskCallBack(String rawData, int type) {
        System.out.println("回调前data" + rawData + "type" + type);
        // 数据会拼进单引号包裹的 JS 字符串，需要转义
        final String data = escapeJs(rawData);
        // evalString has to run on the Cocos GL thread, so the switch is posted there. This method
        // returns before the script runs.
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // Each type code maps to one callNative function, for example 0 sessionId, 1
                // login, 3 balance, 4 cookie, 9 valid user, 12 share data; an unknown code does
                // nothing. Worked case: getUserCash passes {"userCash":"1.5"} with type 3, which
                // evaluates goldAmountCallBack('{"userCash":"1.5"}'). Double quotes need no
                // escaping inside the single-quoted literal.
                switch (type) {
                    case 0:
                        // If rawData was null, data is null too, and Java string concatenation
                        // puts the text null between the quotes.
                        Cocos2dxJavascriptJavaBridge.evalString("window.callNative.sessionId('" + data + "')");
                        break;
                    case 1:
                        Cocos2dxJavascriptJavaBridge.evalString("window.callNative.wxLoginCallBack('" + data + "')");
                        break;
                    case 2:
                        System.out.println("看完广告回调11");
                        // Type 2 ignores data and calls videoCallback with no argument, so the
                        // watcherAd JSON built by the ad callbacks never reaches the script.
                        Cocos2dxJavascriptJavaBridge.evalString("window.callNative.videoCallback()");
                        System.out.println("看完广告回调22");
                        break;
                    case 3:
                        Cocos2dxJavascriptJavaBridge.evalString("window.callNative.goldAmountCallBack('" + data + "')");
                        break;
                    case 4:
                        Cocos2dxJavascriptJavaBridge.evalString("window.callNative.cookieValidCallBack('" + data + "')");
                        break;
                    case 5:
                        Cocos2dxJavascriptJavaBridge.evalString("window.callNative.showSplashAdCallBack('" + data + "')");
                        break;
                    case 6:
                        Cocos2dxJavascriptJavaBridge.evalString("window.callNative.showStreamAdCallBack('" + data + "')");
                        break;
                    case 7:
                        Cocos2dxJavascriptJavaBridge.evalString("window.callNative.videoPickMoneyOneCallBack('" + data + "')");
                        break;
                    case 8:
                        Cocos2dxJavascriptJavaBridge.evalString("window.callNative.videoPickMoneyTwoCallBack('" + data + "')");
                        break;
                    case 9:
                        Cocos2dxJavascriptJavaBridge.evalString("window.callNative.validUserCallBack('" + data + "')");
                        break;
                    case 10:
                        Cocos2dxJavascriptJavaBridge.evalString("window.callNative.videoPickCallBack('" + data + "')");
                        break;
                    case 11:
                        Cocos2dxJavascriptJavaBridge.evalString("window.callNative.colseFreeGoldPanel('" + data + "')");
                        break;
                    case 12:
                        Cocos2dxJavascriptJavaBridge.evalString("window.callNative.shareDataCallback('" + data + "')");
                        break;
                }
            }
        });
    }

    // 转义 JS 单引号字符串中的特殊字符
    private static String escapeJs(String value) {
        // Null passes through unchanged rather than failing.
        if (value == null) {
            return null;
        }
        // Backslashes must be doubled first; doing it after the quote step would also double the
        // backslash just added before each quote. Example: the input a'b\c becomes a\'b\\c, and a
        // line break becomes the two characters \n.
        return value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }


    public static void wxLogin(int type) {
        System.out.println(type);
        IWXAPI wxapi = WeChatHelper.getIWXAPI();
        // Only type 0 sends a request; any other value returns without doing anything.
        if (type == 0) {
            // When the WeChat app is missing, a toast is shown and no request is sent.
            if (!wxapi.isWXAppInstalled()) {
                ToastUtils.showToast("您的设备未安装微信客户端");
                return;
            }
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_demo_test";
            req.transaction = "login";
            // sendReq only dispatches the auth request; nothing in this method waits for or
            // handles the reply.
            wxapi.sendReq(req);
        }
    }

    /*
    分享到微信
     */
    public static void wxShare(int type, String info) {
        // Types 0 and 1 are passed unchanged as the third argument of shareByWebPage, with info as
        // the shared content; any other type shares nothing.
        if (type == 0) {
            WxHelper.shareByWebPage(ADManager.getActivity(), R.mipmap.ic_launcher, 0, info);
        } else if (type == 1) {
            WxHelper.shareByWebPage(ADManager.getActivity(), R.mipmap.ic_launcher, 1, info);
        }
    }

    //提示信息
    public static void showToast(final String message) {
        System.out.println("有进来呀11");
        // Toast needs a Looper on the thread that shows it, so each call starts a new thread,
        // prepares a Looper on it and then runs it with loop().
        new Thread(new Runnable() {
            @Override
            public void run() {
                Looper.prepare();
                Toast.makeText(MyApplication.getContext(), message, Toast.LENGTH_SHORT).show();
                Looper.loop();
            }
        }).start();
    }

    //广告
    public static void showAd(final int type) {
        // Ad SDK calls and view creation are posted to the main thread, so this method returns at
        // once. Types 1 to 4 select reward video, insert, short video and banner; any other value
        // does nothing.
        AppExecutors.getInstance().mainThread().execute(new Runnable() {
            @Override
            public void run() {
                System.out.println("收到了申请看广告: " + type);
                switch (type) {
                    case 1:
                        //激励视频
                        RewardVideoClient.getInstance().startRewardVideo(new RewardVideoCallBack() {
                            @Override
                            public void onAdShow() {
                                // Reward video tracking points: 201 shown, 202 clicked, 203 played
                                // to the end.
                                buryPoints(201, "-1");
                                // isRunVideoAd is true while a reward video is showing. onAdClose
                                // sets it back to false, and getImei also resets it.
                                SPUtils.getInstance().put("isRunVideoAd", true);
                            }

                            @Override
                            public void onVideoComplete() {
                                buryPoints(203, "-1");
                            }

                            @Override
                            public void onAdClose() {
                                SPUtils.getInstance().put("isRunVideoAd", false);
                                // video_ad_num counts closed reward videos, and clearAdNum resets
                                // it. Example: a stored 4 becomes 5 here.
                                int ad_num = SPUtils.getInstance().getInt("video_ad_num", 0);
                                SPUtils.getInstance().put("video_ad_num", ++ad_num);
                                Map<String, Object> jsonMap = new HashMap<>();
                                jsonMap.put("watcherAd", true);
                                String resultJson = new Gson().toJson(jsonMap);
                                // The script is notified on close, not on completion, so closing
                                // the video before the end still sends the type 2 callback.
                                finishTaskCallBack(resultJson, 2);
                                RewardVideoClient.getInstance().initRewardVideoCache(null, null, null);//重新拉取广告
                            }

                            @Override
                            public void onAdClicked() {
                                buryPoints(202, "-1");
                            }
                        });
                        break;
                    case 2:
                        //插屏
                        InsertAdClient.getInstance().loadInsertAd(new InsertCallBack() {
                            @Override
                            public void loadSuccess() {
                                buryPoints(301, "-1");
                            }

                            @Override
                            public void loadFailed() {

                            }

                            @Override
                            public void onAdClicked() {
                                buryPoints(302, "-1");
                            }

                            @Override
                            public void adClose() {

                            }
                        });
                        break;
                    case 3:
                        //短视频
                        CsjShortAdClient.getInstance().startShortVideo(new CsjShortCallBack() {


                            @Override
                            public void onAdShow() {
                                buryPoints(401, "-1");
                            }

                            @Override
                            public void onVideoComplete() {
                                System.out.println("短视频完播回调1: ");
                                buryPoints(403, "-1");
                            }

                            @Override
                            public void onAdClose() {
                                System.out.println("短视频完播回调2: ");
                                buryPoints(404, "-1");
                                CsjShortAdClient.getInstance().initShortVideoCache();//重新拉取广告
                                Map<String, Object> jsonMap = new HashMap<>();
                                jsonMap.put("watcherAd", true);
                                String resultJson = new Gson().toJson(jsonMap);
                                System.out.println("短视频完播回调3: ");
                                finishTaskCallBack(resultJson, 2);
                            }

                            @Override
                            public void onAdClicked() {
                                buryPoints(402, "-1");
                            }
                        }, true);


                        break;
                    case 4:
                        //banner

                        FrameLayout bannerLayout = new FrameLayout(ADManager.getActivity());
                        // Each banner call adds a new full-width container at the bottom of the
                        // activity content; this method does not remove containers added by
                        // earlier calls.
                        FrameLayout.LayoutParams bannerParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                        bannerParams.gravity = Gravity.BOTTOM;
                        ADManager.getActivity().addContentView(bannerLayout, bannerParams);
                        // The banner callbacks only print, and none of them calls back into the
                        // script.
                        BannerClient.getInstance().showBanner(bannerLayout, 600, 90, new BannerCallBack() {
                            @Override
                            public void click() {
                                System.out.println("点击:Banner ");
                            }

                            @Override
                            public void showSuccess() {
                                System.out.println("成功:Banner ");
                            }

                            @Override
                            public void showFailed() {
                                System.out.println("失败:Banner ");
                            }
                        });
                        break;
                }
            }
        });

    }

    /**
     * 功能描述:
     *
     * @description: 埋点上报
     */
    public static void buryPoints(int pointId, String reserve) {
        // Every tracking call in this class goes through this method, and each call site passes
        // "-1" as reserve.
        Report.INSTANCE.bury(pointId, reserve);
    }


    /**
     * 功能描述:
     *
     * @description:跟新安装APP
     * @param path ：安装路径
     */
    public static void installApp(String path) {
        Logger.d("path: " + path);
        AppExecutors.getInstance().mainThread().execute(new Runnable() {
            @Override
            public void run() {
                // getExternalFilesDir(path) treats path as a subdirectory of the app's external
                // files directory. It returns null when shared storage is unavailable, and
                // getAbsolutePath would then throw on the main thread.
                InstallUtil installUtil = new InstallUtil(ADManager.getActivity(), ADManager.getActivity().getExternalFilesDir(path).getAbsolutePath());
                installUtil.install();
            }
        });

    }


    /**
     * 上报金币
     */

    public static void upGold(String goldNum, int type, String remark) {
        int userId = SPUtils.getInstance().getInt("USER_ID");
        // The same millisecond timestamp string goes into the MD5 input and, parsed back to long,
        // into the request, so the two always match.
        String timestamp = String.valueOf(System.currentTimeMillis());
        String str = timestamp + "YOUR_UPGOLD_SIGN_KEY";
        String signTest = MD5Utils.GetMD5Code(str);
        // Both callbacks are empty, so the result of the report is not checked, retried or sent to
        // the script.
        HttpUtils.INSTANCE.upGold(userId, goldNum, type, remark, signTest, Long.parseLong(timestamp)).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    /**
     * 功能描述:
     *
     * @description: 获取账号余额
     */
    public static void getUserCash() {
        HttpUtils.INSTANCE.getRedpacketNum().enqueue(new Callback<BaseBean<HomeBean>>() {
            @Override
            public void onResponse(Call<BaseBean<HomeBean>> call, Response<BaseBean<HomeBean>> response) {
                try {
                    // A null anywhere in the body, data or user chain throws, and the catch
                    // swallows it, so the script gets no balance callback.
                    String accountBalance = response.body().getData().getUser().getAccountBalance();
                    // The balance is cached as MONEY_AMOUNT before it is sent to the script under
                    // the key userCash with type 3.
                    SPUtils.getInstance().put("MONEY_AMOUNT", accountBalance);
                    Map<String, Object> jsonMap = new HashMap<>();
                    jsonMap.put("userCash", accountBalance);
                    finishTaskCallBack(new Gson().toJson(jsonMap), 3);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<BaseBean<HomeBean>> call, Throwable t) {

            }
        });
    }

    /**
     * 功能描述:
     *
     * @description: 验证是否过期
     */
    public static void checkCookieValid() {
        // straightLogin writes this key as empty when handling its login response throws.
        String cookie = SPUtils.getInstance().getString("COOKIE");
        HttpUtils.INSTANCE.checkCookieValid(cookie).enqueue(new Callback<BaseBean<Object>>() {
            @Override
            public void onResponse(Call<BaseBean<Object>> call, Response<BaseBean<Object>> response) {
                try {
                    // Only code 200 reaches the script. The data is cast to String, so data of any
                    // other type throws ClassCastException, which the catch below swallows.
                    if (response.body().getCode() == 200) {
                        finishTaskCallBack((String) response.body().getData(), 4);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<BaseBean<Object>> call, Throwable t) {
            }
        });

    }

    /**
     * 功能描述:
     *
     * @description: 游戏逻辑登录
     */
    public static void straightLogin() {
        // All the device fields here are read on the calling thread when this method runs.
        final String location = LocationUtil.getNetWorkLocation(MyApplication.getContext());
        String deviceId = SPUtils.getInstance().getString("deviceId");
        // Seconds here, unlike the millisecond timestamps in upGold and wxx.
        final String time = String.valueOf(System.currentTimeMillis() / 1000L);
        // The signature input is deviceId, two pipes, time, then a pipe and the key. The body
        // below is a pipe-joined list of device fields in fixed positions, so reordering, adding
        // or removing a field shifts every later position.
        String signTest = MD5Utils.GetMD5Code(deviceId + "||" + time + "|YOUR_LOGIN_SIGN_KEY");
        String body = deviceId + "|" + URLEncoder.encode("touxiang") + "||" + Build.MODEL + "|0|"
                + location + "|" + NetUtils.getOperatorName(MyApplication.getContext()) + "|"
                + AppUtils.getVersionCode(MyApplication.getContext()) + "|" + DeviceUtils.INSTANCE.getSSID(MyApplication.getContext()) + "|"
                + NetUtils.getNetworkState(MyApplication.getContext()) + "|"
                + MacUtils.getMacFromHardware(MyApplication.getContext()) + "|" + NetUtils.getLocalIpAddress(MyApplication.getContext()) + "|"
                + getChannel() + "|" + IMEIHelper.getUniqueUserID1();

        // Base64.DEFAULT wraps long output with line breaks and ends it with a newline, and
        // doLogin receives that text unchanged.
        String base64 = Base64.encodeToString(body.getBytes(), Base64.DEFAULT);
        // ping 的主机可由系统属性 ping.host 设置，未设置时用库的默认地址
        if (!NetworkUtils.isAvailableByPing(System.getProperty("ping.host"))) {
            // When the ping fails, fixed ids and a zero amount are stored, and the script receives
            // the literal text json with type 1 instead of login data.
            SPUtils.getInstance().put("USER_ID", 55555);
            SPUtils.getInstance().put("MASTER_ID", 55555);
            SPUtils.getInstance().put("USER_AMOUNT", 0);

            finishTaskCallBack("json", 1);
        } else {
            HttpUtils.INSTANCE.doLogin(signTest, base64, 0, time, "", "").enqueue(new Callback<BaseBean<LoginBean>>() {
                @Override
                public void onResponse(Call<BaseBean<LoginBean>> call, Response<BaseBean<LoginBean>> response) {
                    try {
                        // A null body skips the whole block, so the script gets no login callback.
                        if (response.body() != null) {
                            //登录成功存储用户id
                            int userId = response.body().getData().getUser().getId();
                            Logger.d("userId" + userId);
                            SPUtils.getInstance().put("USER_ID", userId);

                            //存储上级id
                            int master_id = response.body().getData().getUser().getMasterId();
                            SPUtils.getInstance().put("MASTER_ID", master_id);

                            //存储用户金额
                            int userAmount = response.body().getData().getUserAmount();
                            SPUtils.getInstance().put("USER_AMOUNT", userAmount);

                            // The whole data object is serialized for the script, not only the
                            // three fields stored above.
                            String resultJson = new Gson().toJson(response.body().getData());
                            finishTaskCallBack(resultJson, 1);
                        }

                    } catch (Exception e) {
                        // Any exception while reading the response clears COOKIE, and that empty
                        // value is what the next checkCookieValid sends.
                        SPUtils.getInstance().put("COOKIE", "");
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<BaseBean<LoginBean>> call, Throwable t) {
                    // A network failure is only logged; the script gets no callback.
                    Logger.d(t.getMessage());
                }
            });
        }
    }

    /**
     * 功能描述:
     *
     * @description: 获取设备唯一标识
     */
    public static String getImei() {
        // Resetting this flag here clears a true value left behind by a reward video whose close
        // callback never ran.
        SPUtils.getInstance().put("isRunVideoAd", false);
        String uniqueID = UniqueIDUtils.getUniqueID(ADManager.getActivity());
        // straightLogin reads the id from this preference rather than calling this method, so
        // getImei has to run first for the login body and signature to carry the id.
        SPUtils.getInstance().put("deviceId", uniqueID);
        return uniqueID;
    }


    /**
     * 弹出双倍奖励界面
     *
     * @param goldAmount
     */
    public static void showVideoRewardDialogTwo(String goldAmount) {
        // The method posts 300 and goldAmount in the event and returns without waiting for a
        // subscriber to handle it.
        EventBus.getDefault().post(new DialogTwoEvent(300, goldAmount));

    }

    /**
     * 功能描述:
     *
     * @description: 校验用户是否有效
     */
    public static void getValidUser() {
        HttpUtils.INSTANCE.validUser().enqueue(new Callback<BaseBean<Object>>() {
            @Override
            public void onResponse(Call<BaseBean<Object>> call, Response<BaseBean<Object>> response) {
                try {
                    // Gson reads untyped JSON numbers as Double, hence the cast, and the script
                    // gets the decimal text, so 1 becomes "1.0". Data that is not a number throws,
                    // is swallowed, and sends no callback.
                    finishTaskCallBack(String.valueOf(((Double) response.body().getData()).doubleValue()), 9);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<BaseBean<Object>> call, Throwable t) {

            }
        });
    }

    /**
     * 功能描述:
     *
     * @description: 更新车辆等级
     */
    public static void upDateCarLevel() {
        // The request is sent without any follow-up; both callbacks are empty.
        HttpUtils.INSTANCE.upDateCarLevel().enqueue(new Callback<BaseBean<Object>>() {
            @Override
            public void onResponse(Call<BaseBean<Object>> call, Response<BaseBean<Object>> response) {

            }

            @Override
            public void onFailure(Call<BaseBean<Object>> call, Throwable t) {

            }
        });
    }

    /**
     * 功能描述:
     *
     * @description: 获取分享链接
     */
    public static void getShareData() {
        HttpUtils.INSTANCE.inviteFriend().enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // string() reads the whole raw body once, and it is passed to the script
                    // unparsed with type 12. A null body throws and is caught, so no callback is
                    // sent.
                    String shareData = response.body().string();
                    System.out.println("getShareData: " + shareData);
                    finishTaskCallBack(shareData, 12);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    /**
     * 功能描述:
     *
     * @description: 绑定上级
     */
    public static void bindMaster(String code) {
        HttpUtils.INSTANCE.bindMaster(code).enqueue(new Callback<BaseBean<Object>>() {
            @Override
            public void onResponse(Call<BaseBean<Object>> call, Response<BaseBean<Object>> response) {
                // The server message is shown whatever the result code; a transport failure shows
                // nothing.
                if (response.body() != null) {
                    ToastUtils.showToast(response.body().getMsg());
                }

            }

            @Override
            public void onFailure(Call<BaseBean<Object>> call, Throwable t) {

            }
        });
    }

    /**
     * 功能描述:
     *
     * @description: 提现
     */
    public static void wxx(String money) {
        // The signature input is the user id, the millisecond timestamp and the key, joined by
        // pipes; the same timestamp string is sent with the request.
        String userId = String.valueOf(SPUtils.getInstance().getInt("USER_ID"));
        String timestamp = String.valueOf(System.currentTimeMillis());
        String str = userId + "|" + timestamp + "|YOUR_WITHDRAW_SIGN_KEY";
        String sign = MD5Utils.GetMD5Code(str);
        // parseDouble throws NumberFormatException on text that is not a number, before any
        // request is made; the 0 is passed through as it is.
        HttpUtils.INSTANCE.commit(Double.parseDouble(money), 0, timestamp, sign).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String resultJson = response.body().string();
                    // The raw body is parsed as an untyped BaseBean only to read msg for the
                    // toast. An empty or malformed body throws and is caught, so no toast appears.
                    BaseBean baseBean = new Gson().fromJson(resultJson, BaseBean.class);
                    ToastUtils.showToast(baseBean.getMsg());
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });


    }


    /**
     * 功能描述:
     *
     * @description: 绑定上级
     */
    public static void inviteFriend(String code) {
        // Sends the same bindMaster request and handles it exactly as bindMaster does.
        HttpUtils.INSTANCE.bindMaster(code).enqueue(new Callback<BaseBean<Object>>() {
            @Override
            public void onResponse(Call<BaseBean<Object>> call, Response<BaseBean<Object>> response) {
                if (response.body() != null) {
                    ToastUtils.showToast(response.body().getMsg());
                }
            }

            @Override
            public void onFailure(Call<BaseBean<Object>> call, Throwable t) {

            }
        });
    }

    /**
     * 功能描述:
     *
     * @description: 广告次数清零
     */
    public static void clearAdNum() {
        // Resets the counter that each reward video close increments.
        SPUtils.getInstance().put("video_ad_num", 0);
    }


    public static void init() {
        // Builds the overlay once on the main thread: a full-screen dark layer, a scroll view
        // holding fl anchored at the bottom with a 100-pixel margin, and streamView at the top.
        // All three start INVISIBLE.
        AppExecutors.getInstance().mainThread().execute(new Runnable() {
            @Override
            public void run() {
                streamView = new StreamView(ADManager.getActivity());
                fl = new FrameLayout(ADManager.getActivity());
                scrollView = new ScrollView(ADManager.getActivity());
                FrameLayout.LayoutParams darkLayerParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                darkLayerParams.gravity = Gravity.CENTER;
                darkFramelayout = new FrameLayout(ADManager.getActivity());
                FrameLayout.LayoutParams streamViewParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                streamViewParams.gravity = Gravity.TOP;

                FrameLayout.LayoutParams infoStreamParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                infoStreamParams.gravity = Gravity.BOTTOM;
                infoStreamParams.bottomMargin = 100;

                // The first info-stream ad is loaded into fl now, so it is ready when the overlay
                // is shown.
                InfoStreamAdClient.getInstance().loadZXRInfoStraem(fl, new InfoStreamCallBack() {
                    @Override
                    public void loadSuccess() {

                    }

                    @Override
                    public void loadFailed() {

                    }

                    @Override
                    public void onAdClick() {
                        if (isCar) {
                            buryPoints(110, "-1");
                            System.out.println("运钞车信息流点击");
                        } else {
                            buryPoints(111, "-1");
                            System.out.println("其他信息流点击");
                        }
                    }
                });
                // addContentView adds to a frame container where later children draw above earlier
                // ones, so streamView sits on top, then the ad scroll view, then the dark layer.
                scrollView.addView(fl);
                ADManager.getActivity().addContentView(darkFramelayout, darkLayerParams);
                ADManager.getActivity().addContentView(scrollView, infoStreamParams);
                ADManager.getActivity().addContentView(streamView, streamViewParams);
                darkFramelayout.setVisibility(View.INVISIBLE);
                scrollView.setVisibility(View.INVISIBLE);
                streamView.setVisibility(View.INVISIBLE);

            }
        });
    }



    public static void showStreamAdByMoneyCar(String goldNum, int picType, boolean isShowInsert, int doubleType, boolean isCar) {
        // isCar is written on the calling thread before the UI work is posted, and it stays in
        // effect for later ad clicks until the next call.
        GameCommunicateComp.isCar = isCar;
        AppExecutors.getInstance().mainThread().execute(new Runnable() {
            @Override
            @SuppressLint("ClickableViewAccessibility")
            public void run() {
                // streamView gets its data before it becomes visible, so it never shows stale
                // values from an earlier call.
                streamView.setData(goldNum, picType, isShowInsert, doubleType);
                darkFramelayout.setVisibility(View.VISIBLE);

                // Stops the dark layer's parent and its ancestors from intercepting touch events
                // while the overlay is up.
                darkFramelayout.getParent().requestDisallowInterceptTouchEvent(true);
                scrollView.setVisibility(View.VISIBLE);
                // Tracking point 28 is sent each time the overlay is shown.
                buryPoints(28, "-1");
                streamView.setVisibility(View.VISIBLE);

                streamView.showCountTimer();
            }
        });
    }
    @SuppressLint("ClickableViewAccessibility")
    public static void remove() {
        // Unlike the other view methods here, remove runs on the calling thread without posting to
        // the main thread, so callers must already be on the UI thread.
        scrollView.setVisibility(View.INVISIBLE);
        streamView.setVisibility(View.INVISIBLE);
        darkFramelayout.setVisibility(View.INVISIBLE);
        // The shown ad views are dropped and the cache reset before a new ad loads into the same
        // fl, so the next showStreamAdByMoneyCar displays a fresh ad.
        fl.removeAllViews();

        InfoStreamAdClient.getInstance().reSetCache();
        InfoStreamAdClient.getInstance().loadZXRInfoStraem(fl, new InfoStreamCallBack() {
            @Override
            public void loadSuccess() {

            }

            @Override
            public void loadFailed() {
            }

            @Override
            public void onAdClick() {
                if (isCar) {
                    buryPoints(110, "-1");
                    System.out.println("运钞车");
                } else {
                    buryPoints(111, "-1");
                    System.out.println("其他");
                }
            }
        });
    }

    /**
     * 功能描述:
     *
     * @description: 获取渠道号
     */
    public static String getChannel() {
        // Fixed channel tag; straightLogin appends it as one of the body fields.
        return "djdld";
    }

    public static boolean isDebug() {
        // Always returns false.
        return false;
    }
}
