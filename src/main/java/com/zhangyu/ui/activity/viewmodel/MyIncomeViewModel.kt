/*
 * Holds data for an income screen: a paged list of water-source entries and the account balance.
 * getWaterSource fetches one page with a fixed size of 15, parses the raw body with Gson and
 * reports through one of three LiveData: the list if it has rows, onEndLiveData if it is empty,
 * onErrorLiveData if the call fails. getRedpacketNum reads the balance, stores it under
 * MONEY_AMOUNT and posts it as a Float. mCurrentPage, waterCourseList and isFirst are only kept
 * here; this class does not change them.
 */
package main.java.com.zhangyu.ui.activity.viewmodel

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.SPUtils
import com.google.gson.Gson
import com.landeza.bean.HomeBean
import com.landeza.bean.WaterSourceBean
import com.landeza.network.response.BaseBean
import main.java.com.zhangyu.base.BaseViewModel
import main.java.com.zhangyu.network.HttpUtils
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MyIncomeViewModel : BaseViewModel() {

    var mCurrentPage = 0
    var waterCourseList = ArrayList<WaterSourceBean.DataBean.ContentBean>()
    var isFirst = true
    val waterSourceLiveData = MutableLiveData<List<WaterSourceBean.DataBean.ContentBean>>()
    val onErrorLiveData = MutableLiveData<Boolean>()
    val onEndLiveData = MutableLiveData<Boolean>()
    val amountLiveData = MutableLiveData<Float>()
    fun getWaterSource(page: Int) {
        HttpUtils.getWaterSource(page, 15).enqueue(object : Callback<ResponseBody> {
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                onErrorLiveData.value = true
            }

            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>?) {
                val gson = Gson()
                if (response != null) {
                    // A response without a body returns without posting, so the observer sees
                    // neither a page, an end nor an error.
                    val body = response.body() ?: return
                    val waterBean = gson.fromJson(body.string(), WaterSourceBean::class.java)
                    val waterSourceList = waterBean.data.content
                    // An empty content list means no more pages, so it is reported as the end
                    // rather than as a page.
                    if (waterSourceList.size > 0) {
                        waterSourceLiveData.value = waterSourceList
                    } else if (waterSourceList.size == 0)
                        onEndLiveData.value = true
                }
            }

        })
    }


    fun getRedpacketNum() {
        HttpUtils.getRedpacketNum().enqueue(object :Callback<BaseBean<HomeBean>>{

            override fun onResponse(call: Call<BaseBean<HomeBean>>, response: Response<BaseBean<HomeBean>>) {
                val bean = response.body()
                //余额
                val money =bean?.data?.user?.accountBalance
                // The stored balance is only overwritten when the response carries one.
                if (money != null) {
                    SPUtils.getInstance().put("MONEY_AMOUNT", money)
                }
                // A missing balance posts null, so observers must allow for it.
                amountLiveData.value = money?.toFloat()
            }

            // A failed call changes nothing; amountLiveData keeps its last value.
            override fun onFailure(call: Call<BaseBean<HomeBean>>, t: Throwable) {

            }
        })
    }

}
