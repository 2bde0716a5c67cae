/*
 * Copies an invite text built from the stored USER_ID to the clipboard when its row is tapped, and
 * closes the screen from the back button.
 */
package com.landeza.ui.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout

import com.blankj.utilcode.util.SPUtils
import com.tencent.tmgp.zqrs.R
import com.landeza.base.BaseActivity
import com.landeza.admodule.util.ToastUtils

class ShareToWxActivity : BaseActivity() {
    private var userId: String? = null
    override fun getProviderId(): Int {
        return com.djdld.yyh.R.layout.activity_share_to_wx
    }

    override fun initView() {
        // Read once during view setup; the copied text embeds this value.
        userId = SPUtils.getInstance().getInt("USER_ID").toString()
        findViewById<RelativeLayout>(R.id.share_to_key_layout).setOnClickListener(View.OnClickListener {
            // Clipboard errors are caught and ignored, so the success toast appears only when
            // setPrimaryClip returns normally.
            try {
                val cmb = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                if (userId!!.isNotEmpty()) {
                    cmb.setPrimaryClip(ClipData.newPlainText("Label", "填写邀请码【" + userId + "】 领取奖励"))
                    ToastUtils.showToast("复制到剪切板成功")
                }
            } catch (e: Exception) {
            }
        })
        findViewById<LinearLayout>(R.id.share_to_friend_prebutton).setOnClickListener { finish() }
    }
}
