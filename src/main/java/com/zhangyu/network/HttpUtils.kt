/*
 * Forwards each request to one ApiService proxy, so callers reach the endpoints through a single
 * object. The proxy comes from ServiceCreator the first time HttpUtils is accessed and is reused
 * afterwards. Each method passes its arguments through unchanged and returns the Call without
 * running it. The caller must execute or enqueue it, and a given Call can run only once.
 */
package main.java.com.zhangyu.network

import com.landeza.bean.HomeBean
import com.landeza.bean.LoginBean
import com.landeza.bean.WxAuthorizeBean
import com.landeza.bean.WxGetUserInfoSuccessBean
import com.landeza.network.response.BaseBean

import okhttp3.ResponseBody

import retrofit2.Call

object HttpUtils {

    /**
     * Built during the object's initialization, so every method below shares this one proxy.
     */
    private val service = ServiceCreator.create(ApiService::class.java)


    fun getAccessToken(
            appid: String,
            secret: String,
            code: String,
            grant_type: String
    ): Call<WxAuthorizeBean> {

        return service.getAccessToken(appid , secret , code , grant_type)
    }

    fun getUserInfo(
            access_token: String,
            openid: String
    ): Call<WxGetUserInfoSuccessBean> {

        return service.getUserInfo(access_token, openid)
    }

    /**
     * The returned body is raw and the caller must read and close it; page and pageSize pass as
     * plain integers.
     */
    fun getWaterSource(page : Int , pageSize : Int): Call<ResponseBody> {

        return service.getWaterSource(page, pageSize)
    }

    fun doLogin(
        sign: String,
        userInfo: String,
        method: Int,
        timeStamp: String,
        validCode: String,
        masterId: String
    ): Call<BaseBean<LoginBean>>{

        return service.doLogin(sign, userInfo, method, timeStamp, validCode, masterId)
    }

    fun isFirstWithDraw(): Call<BaseBean<Any>> {

        return service.isFirstWithDraw()
    }

    /**
     * 获取页面信息
     */
    fun getRedpacketNum(): Call<BaseBean<HomeBean>> {

        return service.getRedpacketNum()
    }

    fun getWithdrawRecord(page: Int, pageSize: Int): Call<ResponseBody> {

        return service.getWithdrawRecord(page, pageSize)
    }

    /**
     * Uses the commit overload without account name and account, so the form holds only amount,
     * method, timeStamp and sign.
     */
    fun commit(
        goldAmount: Double,
        method: Int,
        timeStamp: String,
        sign: String
    ): Call<ResponseBody> {

        return service.commit(goldAmount,  method, timeStamp, sign)
    }


    fun upGold(
            uid: Int,
            amount: String,
            type: Long,
            remake: String,
            sign: String,
            time: Long
    ): Call<ResponseBody> {

        return service.upGold(uid, amount, type, remake, sign, time)
    }

    fun checkCookieValid(cookie : String): Call<BaseBean<Any>>{

        return service.checkCookieValid(cookie)
    }

    fun validUser(): Call<BaseBean<Any>> {
        return service.validUser()
    }

    fun upDateCarLevel(): Call<BaseBean<Any>> {

        return service.upDateCarLevel()
    }

    fun bindWechat(openid: String): Call<BaseBean<Any>> {

        return service.bindWechat(openid)
    }

    /**
     * The imei goes out under the query name imei2, as ApiService.submitChannel declares.
     */
    fun submitChannel(imei : String , channel : String): Call<BaseBean<Any>> {

        return service.submitChannel(imei ,channel)
    }

    fun getSalt(fenbianlv: String, jingweidu: String): Call<BaseBean<Any>> {

        return service.getSalt(fenbianlv ,jingweidu)
    }

    /**
     * The code argument is sent as the masterId query parameter.
     */
    fun bindMaster(code : String): Call<BaseBean<Any>> {

        return service.bindMaster(code)
    }

    fun inviteFriend(): Call<ResponseBody> {
        return service.inviteFriend()
    }

    /**
     * index fills the {id} path segment, so index 3 requests user/master/redPicket/get/3.
     */
    fun getHongBao(index : Int): Call<ResponseBody> {

        return service.getHongBao(index)
    }

}
