/*
 * Shows the dialog_income_tips layout, and its confirm view closes it. Because of !!, a layout
 * without tvDialogConfirm throws NullPointerException on first show.
 */
package main.java.com.zhangyu.ui.widget

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import com.djdld.yyh.R

/**
 * 收益说明弹窗
 */
class IncomeTipsDialog(context: Context) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_income_tips)
        findViewById<View>(R.id.tvDialogConfirm)!!.setOnClickListener { dismiss() }
    }
}
