/*
 * commit builds a request signature: the MD5 of the stored user ID, the current time in
 * milliseconds and a fixed key, joined by "|", which it then prints and logs.
 */
package main.java.com.zhangyu.ui.activity.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.blankj.utilcode.util.SPUtils
import com.orhanobut.logger.Logger
import com.landeza.util.MD5Utils

class WithDrawInfoViewModel : ViewModel() {

    val isSuccessLiveData = MutableLiveData<Boolean>()

    fun commit(goldAmount: Double, method: Int, userName: String, zfbAccount: String, withDrawType: Int) {

        val userID = SPUtils.getInstance().getInt("USER_ID").toString()
        val timeStamp = System.currentTimeMillis()
        // The order user ID, timestamp, key must match what the server expects for the sign.
        val string = MD5Utils.GetMD5Code("$userID|$timeStamp|YOUR_SIGN_KEY")
        println("qq: $userID|$timeStamp")
        Logger.d("sign: $string")
    }
}
