/*
 * Builds one Retrofit ShareService on first use, backed by one shared OkHttpClient, and returns
 * the same instances on later calls. Requests pass through LogInterceptor first and then through
 * an interceptor that sets the Cookie header from DataClient. Because of that order, the logged
 * request headers do not include the cookie.
 */
package com.landeza.sharemodule.network;

import com.landeza.network.LogInterceptor;
import com.landeza.sharemodule.LogUtils;
import com.landeza.sharemodule.dataclient.DataClient;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ShareNetUtils {
    private static ShareService retrofitService;
    // 服务器地址，可由系统属性 server.url 设置
    private static final String host = System.getProperty("server.url", "http://203.0.113.10:9998");
    private static OkHttpClient okHttpClient = null;

    public static ShareService getRetrofitService() {
        // The service is created lazily; its base URL and client are fixed when it is first built.
        if (retrofitService == null) {
            retrofitService = new Retrofit.Builder()
                    .baseUrl(host)
                    .client(getOkHttpClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build().create(ShareService.class);
        }
        return retrofitService;
    }

    private static OkHttpClient getOkHttpClient() {
        // The cookie read here is only logged, in masked form; the value sent with requests is
        // read again for each request inside the interceptor below.
        String cookie = DataClient.getCookie();
        LogUtils.d("本地存储的 COOKIE为" + (cookie == null ? "null" : "***"));
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient.Builder()
                    .retryOnConnectionFailure(true)
                    .addInterceptor(new LogInterceptor())
                    .addInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            // 每次请求都读当前存储的 COOKIE，登录后换了的也能用上
                            String cookie = DataClient.getCookie();
                            Request.Builder builder = chain.request()
                                    .newBuilder()
                                    .header("Cookie", cookie);

                            LogUtils.d(" 使用Cookie的是" + (cookie == null ? "null" : "***"));
                            return chain.proceed(builder.build());
                        }
                    })
                    .build();
        }
        return okHttpClient;
    }

}
