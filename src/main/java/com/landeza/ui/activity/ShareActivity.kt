/*
 * Runs an invite-friends screen: it loads an insert ad, shows unclaimed red packets in a
 * horizontal list, and lets the user bind a master by ID. Data moves through EventBus rather than
 * direct calls. upDateUI fetches invite info and posts event type 1, and onEvent hands that JSON
 * to changDate, which rebuilds list and gives it to the adapter. Picking a reward posts type 12 to
 * store its position, and claiming posts type 10. A successful claim posts type 11, which shows
 * the reward dialog, broadcasts a gold update and refreshes the list.
 */
package com.landeza.ui.activity

import android.widget.Button
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.SPUtils
import com.orhanobut.logger.Logger
import com.tencent.tmgp.zqrs.R
import com.landeza.base.BaseActivity
import com.landeza.sharemodule.GoldUpdateEvent
import com.landeza.sharemodule.InviteFriendEvent
import com.landeza.sharemodule.InviteFriendHBBean
import com.landeza.sharemodule.RewardAD2Dialog
import com.landeza.sharemodule.adapter.InviteFriend2RVAdapter
import com.landeza.admodule.ad.insert.InsertAdClient
import com.landeza.admodule.ad.insert.InsertCallBack
import com.landeza.admodule.thread.AppExecutors
import com.landeza.admodule.util.ToastUtils

import main.java.com.zhangyu.network.HttpUtils
import com.landeza.network.response.BaseBean

import kotlinx.android.synthetic.main.activity_share.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray
import org.json.JSONObject

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ShareActivity : BaseActivity() {
    private var masterId = ""
    /**
     * Holds only packets whose status is 0, in server order; rewardPosition indexes into this
     * list, not into the raw server array.
     */
    private lateinit var list: ArrayList<InviteFriendHBBean>
    /**
     * Set by event type 12 and read by event type 11; it stays 0 until a pick arrives.
     */
    private var rewardPosition = 0
    private lateinit var adapter: InviteFriend2RVAdapter


    override fun initView() {
        AppExecutors.getInstance().mainThread().execute {
            InsertAdClient.getInstance().loadInsertAd(object : InsertCallBack {
                override fun loadSuccess() {}
                override fun loadFailed() {}
                override fun onAdClicked() {}
                override fun adClose() {}
            })
        }
        masterId = SPUtils.getInstance().getInt("MASTER_ID").toString()
        list = ArrayList()
        // Placeholder entry so the adapter has one item before the first invite response replaces
        // the list in changDate.
        list.add(InviteFriendHBBean(1, "", 0.0, 2))
        findViewById<ImageView>(R.id.close).setOnClickListener { finish() }
        findViewById<Button>(R.id.invite_share).setOnClickListener { startActivity(ShareToWxActivity::class.java) }
        adapter = InviteFriend2RVAdapter(this, list)
        fragment_invite_rv.adapter = adapter
        fragment_invite_rv.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        // Starts the first fetch; the adapter must already be set here because changDate calls
        // changeListData on it.
        upDateUI()
        tvConfirm.setOnClickListener {
            val id = etId.text.toString().trim()
            // The input is trimmed first, so an ID made only of spaces counts as empty and no
            // request is sent.
            if (id.length == 0) {
                ToastUtils.showToast("您输入的ID不能为空")
            } else {
                HttpUtils.bindMaster(id).enqueue(object : Callback<BaseBean<Any>> {
                    override fun onResponse(call: Call<BaseBean<Any>>, response: Response<BaseBean<Any>>) {
                        val bean = response.body()
                        // The server's msg is shown for both accepted and rejected binds; network
                        // failures show nothing.
                        ToastUtils.showToast(bean?.msg)
                    }

                    override fun onFailure(call: Call<BaseBean<Any>>, t: Throwable) {
                    }
                })
            }
        }


    }

    override fun isDark(): Boolean {
        return false
    }

    override fun getProviderId(): Int {
        return com.djdld.yyh.R.layout.activity_share
    }

    override fun isRegisterEventbus(): Boolean {
        return true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: InviteFriendEvent) {
        Logger.d("event: " + event.type)
        // Types carry different payloads: 1 carries invite JSON, 12 a list position as text, 10 a
        // red packet id as text, and 11 the claim response JSON.
        when (event.type) {
            // invite info loaded
            1 -> {
                changDate(event.data)
            }
            // remember which reward was picked
            12 -> {
                rewardPosition = event.data.toInt()
            }
            // claim the red packet with the given id
            10 -> {
                HttpUtils.getHongBao(event.data.toInt()).enqueue(object : Callback<ResponseBody?> {
                    override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                        // A null body (error status) or a body that is not JSON throws in
                        // JSONObject; it is caught and only logged, as in changDate.
                        try {
                            val json = response.body()?.string()
                            val jsonObject = JSONObject(json)
                            val code = jsonObject.getInt("code")
                            val msg = jsonObject.getString("msg")
                            if (code == 200) {
                                // Success is re-posted as type 11 rather than handled here, so the
                                // dialog and refresh run in the main-thread subscriber.
                                EventBus.getDefault().post(InviteFriendEvent(11, json))
                            } else {
                                ToastUtils.showToast(msg)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {}
                })
            }
            // red packet claimed
            11 -> {
                val rewardAD2Dialog = RewardAD2Dialog(this, com.djdld.yyh.R.style.native_insert_dialog)
                rewardAD2Dialog.show()
                rewardAD2Dialog.setMode(3)
                // This is read before upDateUI below, so the reward comes from the list the user
                // picked from. Example: if filtering left [A, B] and the pick was 1, the dialog
                // shows B's reward even if the refreshed list no longer contains B.
                val hongBaoBean = list[rewardPosition]
                rewardAD2Dialog.setGold(hongBaoBean.reward.toString())
                // Lets other subscribers reload the gold balance after a claim.
                EventBus.getDefault().post(GoldUpdateEvent("gold_update", "", ""))
                upDateUI()
            }
            else -> {

            }
        }
    }


    fun upDateUI() {
        HttpUtils.inviteFriend().enqueue(object : Callback<ResponseBody?> {
            override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                val json = response.body()?.string()
                // Posted instead of calling changDate directly, so parsing happens in onEvent,
                // which is declared to run on the main thread.
                EventBus.getDefault().post(InviteFriendEvent(1, json))
            }

            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {}
        })
    }


    override fun setStatusBarColor(): Int {
        return com.djdld.yyh.R.color.FEA11E
    }

    fun changDate(json: String) {
        try {
            // An empty string skips all updates. Malformed JSON or a missing key throws and is
            // only logged, which leaves the previous list and count on screen.
            if (json.isNotEmpty()) {
                var jsonObject = JSONObject(json)
                // getString returns the nested object as text, so the payload is parsed a second
                // time below.
                val data = jsonObject.getString("data")

                jsonObject = JSONObject(data)
                val prenticeList = jsonObject.getString("prenticeList")
                val jsonArray = JSONArray(prenticeList)
                // The friend count is the length of prenticeList; three entries show "3".
                fragment_invite_all_marked.text = jsonArray.length().toString()

                list = ArrayList()
                val userSucRedPicketStatus = jsonObject.getString("userSucRedPicketStatus")
                val userSucRedPicketStatusArray = JSONArray(userSucRedPicketStatus)
                for (i in 0 until userSucRedPicketStatusArray.length()) {
                    val tempObj = userSucRedPicketStatusArray[i] as JSONObject
                    // Only status 0 entries are kept. Statuses [0, 1, 0] give a two-item list
                    // whose positions 0 and 1 map to server indexes 0 and 2.
                    if (tempObj.getInt("status") == 0) {
                        list.add(
                            InviteFriendHBBean(
                                tempObj.getInt("id"),
                                tempObj.getString("name"),
                                tempObj.getDouble("reward"),
                                tempObj.getInt("status")
                            )
                        )
                    }
                }
                // The field list was reassigned above, so later type 11 events index the same list
                // the adapter now shows.
                adapter.changeListData(list)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
