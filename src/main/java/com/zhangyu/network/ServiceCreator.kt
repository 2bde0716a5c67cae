/*
 * Builds one shared Retrofit instance with a Gson converter and an RxJava2 call adapter, and hands
 * out service implementations from it. The object's properties initialize top to bottom, so the
 * retrofit initializer fills gson and okhttpClient through buildGson and getOkHttpClient the first
 * time the object is touched. Every request passes a retry interceptor, a logging interceptor and
 * then one that attaches a persisted Cookie and an escaped User-Agent.
 */
package main.java.com.zhangyu.network

import android.webkit.WebSettings

import com.blankj.utilcode.util.SPUtils
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.orhanobut.logger.Logger
import com.landeza.app.MyApplication
import com.landeza.network.LogInterceptor
import com.landeza.network.Retry
import com.landeza.util.AppUtils

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object ServiceCreator {

    // 服务器地址，可由系统属性 server.url 设置
    private val BASE_URL = System.getProperty("server.url", "http://203.0.113.10:9998")

    /**
     * Starts null and is filled by the first buildGson call. It is declared above retrofit so this
     * null is assigned before retrofit's initializer runs; assigning it afterwards would wipe the
     * instance just built.
     */
    var gson: Gson? = null

    private lateinit var okhttpClient: OkHttpClient

        private val retrofit = Retrofit.Builder()
            .baseUrl(BASE_URL)
            .addConverterFactory(GsonConverterFactory.create(buildGson()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(getOkHttpClient())
            .build()


    fun <T> create(serviceClass: Class<T>): T = retrofit.create(serviceClass)

    inline fun <reified T> create(): T = create(T::class.java)

    private fun getOkHttpClient(): OkHttpClient {
        // Read here only for the log line. The interceptor rereads the stored value on every
        // request, so a cookie saved later is still picked up.
        val cookie = SPUtils.getInstance().getString("COOKIE")

        Logger.d("Cookie present: ${cookie.isNotEmpty()}")
        okhttpClient = OkHttpClient.Builder()
            .retryOnConnectionFailure(true)
            .addInterceptor(Retry(3))
            .addInterceptor(LogInterceptor())
            .addInterceptor(object : Interceptor {
                // Added after Retry and LogInterceptor, so the requests those two receive do not
                // yet carry the Cookie and User-Agent set here. SPUtils returns an empty string
                // for a missing key, so the first request generates a cookie, saves it and sends
                // it, and later requests reuse the saved value.
                override fun intercept(chain: Interceptor.Chain): Response {
                    val cookie = SPUtils.getInstance().getString("COOKIE")
                    if (cookie == "") {
                        val request = chain.request()
                        val newCookie = AppUtils.generateCookie()
                        SPUtils.getInstance().put("COOKIE", newCookie)
                        return chain.proceed(
                            request.newBuilder()
                                .header("Cookie", newCookie)
                                .removeHeader("User-Agent")
                                .header("User-Agent", getUserAgent())
                                .build()
                        )
                    }

                    return chain.proceed(
                        chain.request()
                            .newBuilder()
                            .header("Cookie", cookie)
                            .removeHeader("User-Agent")
                            .header("User-Agent", getUserAgent())
                            .build()
                    )
                }
            }).build()
        return okhttpClient
    }

    fun buildGson(): Gson {
        if (gson == null) {
            gson = GsonBuilder()
                .registerTypeAdapter(Int::class.java, IntegerDefaultAdapter())
                .registerTypeAdapter(Double::class.java, DoubleDefaultAdapter())
                .registerTypeAdapter(Long::class.java, LongDefaultAdapter())
                .create()
        }
        return gson!!
    }

    fun getUserAgent(): String {
        var userAgent = ""
        try {
            userAgent = WebSettings.getDefaultUserAgent(MyApplication.getContext())
        } catch (e: Exception) {
            userAgent = System.getProperty("http.agent")!!
        }

        val sb = StringBuffer()
        for (i in 0 until userAgent.length) {
            val c = userAgent[i]
            if (c <= '\u001f' || c >= '\u007f') {
                sb.append(String.format("\\u%04x", c.toInt()))
            } else {
                sb.append(c)
            }
        }
        return sb.toString()
    }
}
