/*
 * Sends ad events and SDK errors to a report server as GET query parameters through one shared
 * OkHttpClient, adding the persisted device id from UniqueIDUtils to each request. Calls are
 * asynchronous, and failures are only logged.
 */
package com.landeza.admodule.report;

import com.landeza.admodule.util.ADLogUtils;
import com.landeza.admodule.util.UniqueIDUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 广告事件上报，发出即不管结果；上报地址可由系统属性 report.url 设置
 */
public class ReportUtils {

    private static final String TAG = "ReportUtils";
    /**
     * Read once when the class loads, so setting report.url later has no effect.
     */
    private static final String REPORT_URL = System.getProperty("report.url", "http://203.0.113.10:8081/adv/record/show/add/210003");
    private static final OkHttpClient client = new OkHttpClient();

    public static void reportData(String zhangyuId, int num, String event, String slotId, String type) {
        // HttpUrl.get throws IllegalArgumentException if the configured URL is not a valid http or
        // https URL.
        send(HttpUrl.get(REPORT_URL).newBuilder()
                .addQueryParameter("zhangyuId", zhangyuId)
                .addQueryParameter("num", String.valueOf(num))
                .addQueryParameter("event", event)
                .addQueryParameter("slotId", slotId)
                .addQueryParameter("type", type));
    }

    public static void reportError(String zhangyuId, String slotId, String code, String msg) {
        send(HttpUrl.get(REPORT_URL).newBuilder()
                .addQueryParameter("zhangyuId", zhangyuId)
                .addQueryParameter("event", "error")
                .addQueryParameter("slotId", slotId)
                .addQueryParameter("code", code)
                .addQueryParameter("msg", msg));
    }

    private static void send(HttpUrl.Builder url) {
        // deviceId is added here, after the caller's parameters, so both report types carry it;
        // UniqueIDUtils needs ADManager's Application to be set.
        Request request = new Request.Builder().url(url.addQueryParameter("deviceId", UniqueIDUtils.getUniqueID()).build()).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ADLogUtils.d(TAG, "report failed: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Closing the response releases the connection back to OkHttp's pool; the body is
                // not read.
                response.close();
            }
        });
    }
}
