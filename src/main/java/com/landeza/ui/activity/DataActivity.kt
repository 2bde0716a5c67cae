/*
 * Sets up the title bar, found by ID, with this activity registered as its listener.
 */
package com.landeza.ui.activity

import android.annotation.SuppressLint

import com.hjq.bar.TitleBar
import com.tencent.tmgp.zqrs.R
import com.landeza.base.BaseActivity

class DataActivity : BaseActivity(){





    @SuppressLint("SetTextI18n")
    override fun initView() {
        val titleBar = findViewById<TitleBar>(R.id.tb)
        titleBar.setOnTitleBarListener(this)

    }

    /**
     * The layout comes from com.djdld.yyh's R class, not the imported R.
     */
    override fun getProviderId(): Int = com.djdld.yyh.R.layout.activity_data


}
