/*
 * IntentService that, for each intent it handles, reads the device's unique ID and submits it with
 * a constant second argument through HttpUtils.submitChannel, logging only when the reply body's
 * code is 200.
 */
package com.landeza.service

import android.app.IntentService
import android.content.Intent

import com.orhanobut.logger.Logger
import com.landeza.app.MyApplication
import com.landeza.network.response.BaseBean
import com.landeza.admodule.util.UniqueIDUtils

import main.java.com.zhangyu.network.HttpUtils

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 *
 * 上报数据服务
 *
 */

class ReportDataService : IntentService("ReportDataService") {

    override fun onHandleIntent(intent: Intent?) {
        val uniqueID = UniqueIDUtils.getUniqueID(MyApplication.getContext())
        // enqueue returns at once, so onHandleIntent can finish before the reply arrives and the
        // callback runs later.
        HttpUtils.submitChannel(uniqueID,"djdld").enqueue(object : Callback<BaseBean<Any>>{
            override fun onResponse(call: Call<BaseBean<Any>>, response: Response<BaseBean<Any>>) {
                // A null body gives a null code, which fails the 200 check, so nothing is logged.
                val code = response.body()?.code
                if (code == 200){
                    Logger.d("上报成功")
                }
            }

            override fun onFailure(call: Call<BaseBean<Any>>, t: Throwable) {
            }

        })
    }
}
