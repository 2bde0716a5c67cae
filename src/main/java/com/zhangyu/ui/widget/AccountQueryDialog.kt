/*
 * Shows the dialog_account_query layout, and its confirm view closes the dialog. Because of !!, a
 * layout without tvDialogConfirm throws NullPointerException when the dialog is first shown.
 */
package main.java.com.zhangyu.ui.widget

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import com.djdld.yyh.R

/**
 * 提现到账查询说明弹窗
 */
class AccountQueryDialog(context: Context) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_account_query)
        findViewById<View>(R.id.tvDialogConfirm)!!.setOnClickListener { dismiss() }
    }
}
