/*
 * Backs the withdrawal screen. isFirstWithDraw asks the server whether the user has withdrawn
 * before and posts the answer to isFirst. getRedpacketNum reads the user amount and stores it
 * under MONEY_AMOUNT in shared preferences without posting anything, so readers must get it from
 * storage.
 */
package main.java.com.zhangyu.ui.activity.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.blankj.utilcode.util.SPUtils
import com.orhanobut.logger.Logger
import com.landeza.bean.HomeBean
import com.landeza.bean.WxGridBean
import com.landeza.network.response.BaseBean
import main.java.com.zhangyu.network.HttpUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class WithDrawViewModel:ViewModel() {

    var mList = ArrayList<WxGridBean>()
    /**
     * Posted as true when the response carries no data.
     */
    val isFirst = MutableLiveData<Boolean>()

    fun isFirstWithDraw() {
        HttpUtils.isFirstWithDraw().enqueue(object :Callback<BaseBean<Any>>{
            override fun onFailure(call: Call<BaseBean<Any>>, t: Throwable) {
                Logger.d("onFailure" + t.message)
            }

            override fun onResponse(call: Call<BaseBean<Any>>, response: Response<BaseBean<Any>>) {
                val bean = response.body()
                // Both a null body and null data give true; any data gives false.
                isFirst.value = bean?.data == null
            }

        })
    }


    fun getRedpacketNum() {
        HttpUtils.getRedpacketNum().enqueue(object :Callback<BaseBean<HomeBean>>{

            override fun onResponse(call: Call<BaseBean<HomeBean>>, response: Response<BaseBean<HomeBean>>) {
                val bean = response.body()
                //余额
                val money = bean?.data?.userAmount
                if (money != null) {
                    SPUtils.getInstance().put("MONEY_AMOUNT", money)
                }
            }

            // A failed call leaves the stored amount as it was.
            override fun onFailure(call: Call<BaseBean<HomeBean>>, t: Throwable) {

            }
        })
    }

}
