/*
 * Fetches one page of withdrawal records at a time for WithDrawRecordActivity. getWithdrawRecord
 * parses the raw body with Gson and posts the list if it has rows, signals the end on an empty
 * list and signals an error on a failed call. The page counter, page size, item list and
 * first-page flag are kept here so they outlast the activity, but the activity is the one that
 * changes them.
 */
package main.java.com.zhangyu.ui.activity.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.landeza.bean.WithDrawRecordBean
import main.java.com.zhangyu.network.HttpUtils
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class WithDrawRecordViewModel: ViewModel() {
    /**
     * Starts at 0; only the activity increases it, after each shown page.
     */
    var mCurrentPage:Int = 0
    var pageSize:Int = 15
    var itemList =  ArrayList<WithDrawRecordBean.DataBean.ContentBean>()
    var isFirst = true
    val withDrawLiveData = MutableLiveData<List<WithDrawRecordBean.DataBean.ContentBean>>()
    val onErrorLiveData = MutableLiveData<Boolean>()
    val onEndLiveData = MutableLiveData<Boolean>()

    fun getWithdrawRecord(page: Int,pageSize:Int) {
        HttpUtils.getWithdrawRecord(page,pageSize).enqueue(object : Callback<ResponseBody> {
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                onErrorLiveData.value = true
            }

            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>?) {
                val gson = Gson()
                if (response != null) {
                    // Without a body nothing is posted, so the screen's load-more state stays
                    // pending.
                    val body = response.body() ?: return
                    val withDrawRecordBean =
                        gson.fromJson(body.string(), WithDrawRecordBean::class.java)
                    val withDrawList = withDrawRecordBean.data.content
                    // An empty list marks the end of the records; the activity then stops loading
                    // more.
                    if (withDrawList.size > 0) {
                        withDrawLiveData.value = withDrawList
                    } else if (withDrawList.size == 0)
                        onEndLiveData.value = true
                }
            }
        })
    }
}
