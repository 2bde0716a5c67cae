/*
 * Declares the app's HTTP endpoints for Retrofit, which turns each method into a request builder
 * that returns an unexecuted Call. Relative paths resolve against the base URL of the Retrofit
 * instance that creates the proxy. The two WeChat methods carry absolute URLs, so they go to the
 * WeChat API host instead. Methods typed Call<ResponseBody> hand back the raw body for the caller
 * to parse and close; the others are decoded by the converter into BaseBean or bean types.
 * getWithdrawRecord and withDraw hit the same path and differ only in parameter types and result
 * decoding.
 */
package main.java.com.zhangyu.network

import com.landeza.bean.HomeBean
import com.landeza.bean.LoginBean
import com.landeza.bean.WxAuthorizeBean
import com.landeza.bean.WxGetUserInfoSuccessBean
import com.landeza.network.response.BaseBean

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ApiService {

    /**
     * 微信登录第一步
     */
    @GET("https://api.weixin.qq.com/sns/oauth2/access_token")
    fun getAccessToken(
            @Query("appid") appid: String,
            @Query("secret") secret: String,
            @Query("code") code: String,
            @Query("grant_type") grant_type: String
    ) : Call<WxAuthorizeBean>

    /**
     * Follows getAccessToken in the WeChat login, taking the access token and openid as query
     * parameters.
     */
    @GET("https://api.weixin.qq.com/sns/userinfo")
    fun getUserInfo(
            @Query("access_token") access_token: String,
            @Query("openid") openid: String
    )  : Call<WxGetUserInfoSuccessBean>


    /**
     * 获取水流
     */
    @GET("user/watercourse/page")
    fun getWaterSource(@Query("page")page : Int , @Query("pageSize")pageSize : Int) : Call<ResponseBody>

    /**
     * Every argument, including the userInfo string, travels URL-encoded in the query string of a
     * GET, not in a body.
     */
    @GET("user/login")
    fun doLogin(
            @Query("sign") sign: String,
            @Query("userInfo") userInfo: String,
            @Query("method") method: Int,
            @Query("timeStamp") timeStamp: String,
            @Query("validCode") validCode: String,
            @Query("masterId") masterId: String
    ): Call<BaseBean<LoginBean>>

    /**
     * 是否第一次提现
     */
    @GET("user/withdraw/isFirst")
    fun isFirstWithDraw() : Call<BaseBean<Any>>

    /**
     * 获取广告信息
     */
    @GET("user/door")
    fun getRedpacketNum(): Call<BaseBean<HomeBean>>

    /**
     * 提现记录
     */
    @GET("user/withdraw/page")
    fun getWithdrawRecord(
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int
    ): Call<ResponseBody>

    /**
     * 获取提现信息
     */
    @GET("user/withdraw/page")
    fun withDraw(@Query("page") page: String, @Query("pageSize") pageSize: String): Call<BaseBean<Any>>

    @FormUrlEncoded
    @POST("user/withdraw/add")
    fun commit(
        @Field("amount") goldAmount: Double,
        @Field("accountName") userName: String,
        @Field("account") phone: String,
        @Field("method") method: Int,
        @Field("timeStamp") timeStamp: String,
        @Field("sign") sign: String
    ): Call<ResponseBody>


    /**
     * Overload on the same path that leaves out accountName and account; Kotlin picks it by the
     * four-argument list.
     */
    @FormUrlEncoded
    @POST("user/withdraw/add")
    fun commit(
        @Field("amount") goldAmount: Double,
        @Field("method") method: Int,
        @Field("timeStamp") timeStamp: String,
        @Field("sign") sign: String
    ): Call<ResponseBody>

    /**
     * Posts uid, amount, type, remake, sign and time as form fields, with amount passed as a
     * string.
     */
    @FormUrlEncoded
    @POST("user/watercourse/add")
    fun upGold(
            @Field("uid") uid: Int,
            @Field("amount") amount: String,
            @Field("type") type: Long,
            @Field("remake") remake: String,
            @Field("sign") sign: String,
            @Field("time") time: Long
    ): Call<ResponseBody>

    @GET("user/validSession")
    fun checkCookieValid(@Query("cookie") cookie: String): Call<BaseBean<Any>>

    @GET("user/validPrentice")
    fun validUser(
    ): Call<BaseBean<Any>>

    @GET("user/updateLevel")
    fun upDateCarLevel(): Call<BaseBean<Any>>

    @GET("user/weixinId/add")
    fun bindWechat(@Query("weixinId") openId: String): Call<BaseBean<Any>>

    /**
     * The imei argument is sent under the query name imei2.
     */
    @GET("user/addField")
    fun submitChannel(@Query("imei2") imei: String, @Query("channel") channel: String): Call<BaseBean<Any>>

    @GET("user/withdraw/salt")
    fun getSalt(@Query("a1") fenbianlv: String, @Query("a2") jingweidu: String): Call<BaseBean<Any>>

    @GET("user/masterId/add")
    fun bindMaster(@Query("masterId") masterId: String): Call<BaseBean<Any>>

    @GET("user/master/index")
    fun inviteFriend(): Call<ResponseBody>

    /**
     * Equivalent to a plain GET; the id replaces {id} in the path, so id 5 requests
     * user/master/redPicket/get/5.
     */
    @HTTP(method = "GET", path = "user/master/redPicket/get/{id}", hasBody = false)
    fun getHongBao(@Path("id") id : Int): Call<ResponseBody>
}
